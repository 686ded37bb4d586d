/*
 * Draws one tab button. Its sprite is chosen by state: selected comes first, then hovered (only
 * while active), then the plain tab sprite, and any inactive tab is also tinted. The owner sets
 * selection through setSelected and availability through setAvailable. Availability also switches
 * the tooltip between the title and the unavailable tooltip. A click plays the click sound and
 * then runs the press callback. An unselected tab can be scissor-clipped at an absolute screen x,
 * while a selected tab is always drawn whole.
 */
package com.soltevan.codedefinedgui.api.widget.tab;

import com.soltevan.codedefinedgui.api.style.BuiltinGuiParts;
import com.soltevan.codedefinedgui.api.style.GuiStyleProperties;
import com.soltevan.codedefinedgui.api.style.StyleContext;
import com.soltevan.codedefinedgui.api.texture.GuiSprite;
import com.soltevan.codedefinedgui.api.texture.GuiSprites;
import com.soltevan.codedefinedgui.api.widget.WidgetDefaults;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * The visual of one tab button: {@link GuiSprites#TAB}-based, with a distinct unselected,
 * hovered and selected state. Activated state can be controlled via {@link #setAvailable(boolean)}.
 */
public class TabButtonWidget extends AbstractWidget {
    /** Nominal width and height of a tab. */
    public static final int WIDTH = 32;
    /**
     * TabBar uses this as its stacking step. Each tab's y is y + i * (HEIGHT + spacing), so with
     * spacing 2 the tabs start 0, 30 and 60 pixels down.
     */
    public static final int HEIGHT = 28;

    private static final int ICON_SIZE = 16;
    /**
     * The icon is drawn 6 pixels in from the tab's left and top edges.
     */
    private static final int ICON_X = 6;
    private static final int ICON_Y = 6;

    /**
     * Sentinel for "no clip x set". Clipping is decided by comparing against this exact value, so
     * withClipX(Integer.MIN_VALUE) turns clipping off again.
     */
    private static final int NO_CLIP = Integer.MIN_VALUE;

    private final TabIcon icon;
    private final Component title;
    private final Runnable onPress;

    private StyleContext style = StyleContext.defaults();
    private boolean selected;
    /**
     * Empty by default. An unavailable tab's tooltip is built from this empty component unless
     * withUnavailableTooltip ran first.
     */
    private Component unavailableTooltip = Component.empty();
    private int clipX = NO_CLIP;

    public TabButtonWidget(int x, int y, TabIcon icon, Component title,
            Runnable onPress) {

        super(x, y, WIDTH, HEIGHT, title);
        this.icon = icon;
        this.title = title;
        this.onPress = onPress;
        // The title starts out as the tooltip, and setAvailable replaces it on every real state
        // change.
        this.setTooltip(Tooltip.create(title));
    }

    public TabButtonWidget withStyle(StyleContext style) {
        this.style = style;
        return this;
    }

    /**
     * Clips the tab at the given absolute screen x. Applies only while unselected.
     */
    public TabButtonWidget withClipX(int clipX) {
        // Read at render time, so it can be changed at any point after construction.
        this.clipX = clipX;
        return this;
    }

    /**
     * The tooltip shown while the tab is unavailable (inactive).
     */
    public TabButtonWidget withUnavailableTooltip(Component tooltip) {
        // Takes effect only at the next availability change, because the tooltip is rebuilt inside
        // setAvailable.
        this.unavailableTooltip = tooltip;
        return this;
    }

    /**
     * Disables the tab (rendered and behaving as inactive) when no content is available.
     */
    public void setAvailable(boolean available) {
        // Returning early on an unchanged state means a tooltip set while the tab is already
        // unavailable is not shown until the state flips twice.
        if (this.active == available) {
            return;
        }
        this.active = available;
        this.setTooltip(Tooltip.create(available ? this.title : this.unavailableTooltip));
    }

    public void setSelected(boolean selected) {
        // Affects only the sprite and the clipping. It neither runs onPress nor checks active.
        this.selected = selected;
    }

    public boolean selected() {
        return this.selected;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        GuiSprite sprite;
        // A selected tab under the mouse keeps the selected sprite, because selection is tested
        // before hover.
        if (this.selected) {
            sprite = this.style.onSprite(BuiltinGuiParts.TAB, GuiSprites.TAB_SELECTED);
        } else if (this.isHovered() && this.active) {
            sprite = this.style.hoverSprite(BuiltinGuiParts.TAB, GuiSprites.TAB_HOVER);
        } else {
            sprite = this.style.sprite(BuiltinGuiParts.TAB, GuiSprites.TAB);
        }

        if (!this.active) {
            // The tint goes over whichever sprite was chosen, so a selected but unavailable tab
            // shows the tinted selected sprite. 0xFF9A9A9A is used when the style gives no
            // DISABLED_TINT for TAB.
            sprite = sprite.tinted(this.style.get(BuiltinGuiParts.TAB, GuiStyleProperties.DISABLED_TINT, 0xFF9A9A9A));
        }

        boolean clip = !this.selected && this.clipX != NO_CLIP;
        if (clip) {
            // The scissor takes corner coordinates, so clipX is the absolute right edge. A tab at
            // x 100 with clipX 104 shows only its left 4 pixels, and the icon is cut the same way.
            graphics.enableScissor(this.getX(), this.getY(), this.clipX, this.getY() + this.getHeight());
        }

        sprite.extractRenderState(graphics, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        this.icon.extract(graphics, this.getX() + ICON_X, this.getY() + ICON_Y);

        if (clip) {
            // Paired with the enable above, so later drawing is not clipped.
            graphics.disableScissor();
        }

    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        WidgetDefaults.playClickSound();
        this.onPress.run();
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        this.defaultButtonNarrationText(output);
    }
}
