/*
 * Icon button that keeps a selected flag set by its owner and picks its background from the active
 * state, that flag and hover, in that order. Each background is looked up in the style under the
 * icon-toggle part, with the built-in filter-button sprites as fallbacks. The icon is resized to
 * 16x16 while the button itself is size by size. Clicks, and selection keys on an active button,
 * play the click sound before the base button's own handling runs.
 */
package com.soltevan.codedefinedgui.api.widget;

import com.soltevan.codedefinedgui.api.style.BuiltinGuiParts;
import com.soltevan.codedefinedgui.api.style.GuiStyleProperties;
import com.soltevan.codedefinedgui.api.style.StyleContext;
import com.soltevan.codedefinedgui.api.texture.GuiSprite;
import com.soltevan.codedefinedgui.api.texture.GuiSprites;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Square filter-style button carrying a 16x16 icon sprite. The selected state is set by the owner
 * via {@link #setSelected(boolean)} and shows the pressed-down background.
 */
public class IconToggleButtonWidget extends IconButtonWidget {
    private static final int ICON_SIZE = 16;

    private StyleContext style = StyleContext.defaults();
    private boolean selected;

    public IconToggleButtonWidget(int x, int y, int size, GuiSprite icon, Component tooltip, Runnable onPress) {
        super(x, y, size, size, icon.sized(ICON_SIZE, ICON_SIZE), IconButtonBackgroundSprites.DEFAULT, tooltip, onPress);
        // Also set as the hover tooltip here; setTooltipText replaces it later.
        this.setTooltip(Tooltip.create(tooltip));
    }

    public IconToggleButtonWidget withStyle(StyleContext style) {
        this.style = style;
        return this;
    }

    public void setSelected(boolean selected) {
        // This class never flips the flag itself; the owner decides when the button counts as
        // selected.
        this.selected = selected;
    }

    public boolean selected() {
        return this.selected;
    }

    public void setTooltipText(Component tooltip) {
        this.setTooltip(Tooltip.create(tooltip));
    }

    @Override
    protected GuiSprite backgroundSprite(int mouseX, int mouseY) {
        // Inactive wins over selected, and selected wins over hover, so a selected button under
        // the mouse still shows the pressed-down sprite.
        if (!this.active) {
            return this.style.get(
                    BuiltinGuiParts.ICON_TOGGLE_BUTTON,
                    GuiStyleProperties.DISABLED_SPRITE,
                    GuiSprites.FILTER_BUTTON.tinted(0xFF9A9A9A));
        } else if (this.selected) {
            return this.style.onSprite(BuiltinGuiParts.ICON_TOGGLE_BUTTON, GuiSprites.FILTER_BUTTON_DOWN);
        } else if (this.isMouseOver(mouseX, mouseY)) {
            return this.style.hoverSprite(BuiltinGuiParts.ICON_TOGGLE_BUTTON, GuiSprites.FILTER_BUTTON_HOVER);
        } else {
            return this.style.sprite(BuiltinGuiParts.ICON_TOGGLE_BUTTON, GuiSprites.FILTER_BUTTON);
        }
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        WidgetDefaults.playClickSound();
        super.onClick(event, doubleClick);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Sound only for selection keys on an active button; super still receives every key.
        if (this.active && event.isSelection()) {
            WidgetDefaults.playClickSound();
        }
        return super.keyPressed(event);
    }
}
