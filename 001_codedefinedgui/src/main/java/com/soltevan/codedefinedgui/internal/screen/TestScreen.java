/*
 * A standalone showcase screen. It centres a 176x166 image and acts as the GuiHost for one
 * GuiRootWidget. On each init it clears the root and refills it with a background, slot sprites, a
 * framed crafting arrow, a result slot, a static frame, a progress bar, a toggle button, a scroll
 * list with custom rows and wrapped text. The host methods expose the screen's position and size,
 * and send widget adds and removes to the Screen's own widget list. tick forwards to the list.
 */
package com.soltevan.codedefinedgui.internal.screen;

import com.soltevan.codedefinedgui.api.screen.GuiHost;
import com.soltevan.codedefinedgui.api.screen.GuiRootWidget;
import com.soltevan.codedefinedgui.api.style.StyleContext;
import com.soltevan.codedefinedgui.api.texture.GuiSprites;
import com.soltevan.codedefinedgui.api.widget.FrameWidget;
import com.soltevan.codedefinedgui.api.widget.GuiBackgroundWidget;
import com.soltevan.codedefinedgui.api.widget.GuiSpriteWidget;
import com.soltevan.codedefinedgui.api.widget.IconToggleButtonWidget;
import com.soltevan.codedefinedgui.api.widget.ProgressBarWidget;
import com.soltevan.codedefinedgui.api.widget.ScrollListWidget;
import com.soltevan.codedefinedgui.api.widget.ToggleSwitch;
import com.soltevan.codedefinedgui.api.widget.WrappedTextWidget;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class TestScreen extends Screen implements GuiHost {
    private final int imageWidth;
    private final int imageHeight;
    /**
     * Created once with this screen as its host and reused on every init, which is why init clears
     * its children first.
     */
    private final GuiRootWidget root;

    /**
     * Computed in init, and zero until then.
     */
    private int leftPos;
    private int topPos;
    private IconToggleButtonWidget showcaseToggle;
    private ScrollListWidget<String> showcaseList;

    public TestScreen(Component title) {
        super(title);
        this.imageWidth = 176;
        this.imageHeight = 166;
        this.root = new GuiRootWidget(this);
    }

    @Override
    public int leftPos() {
        return this.leftPos;
    }

    @Override
    public int topPos() {
        return this.topPos;
    }

    @Override
    public int width() {
        return this.width;
    }

    @Override
    public int height() {
        return this.height;
    }

    @Override
    public int imageWidth() {
        return this.imageWidth;
    }

    @Override
    public int imageHeight() {
        return this.imageHeight;
    }

    @Override
    public <T extends AbstractWidget> T addGuiWidget(T widget) {
        // Routes host widgets into the Screen's renderable and input lists.
        return this.addRenderableWidget(widget);
    }

    @Override
    public void removeGuiWidget(AbstractWidget widget) {
        this.removeWidget(widget);
    }

    @Override
    protected void init() {
        final int bevelCornerColor = 0xffc2c2c2;
        final int bevelPrimaryColor = 0xffaaaaaa;
        final int bevelSecondaryColor = 0xffeaeaea;

        // Integer division centres the image, rounding down. A window 427 wide gives (427 - 176) /
        // 2 = 125.
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;

        this.addRenderableWidget(this.root);
        // Clearing here stops children from an earlier init piling up when init runs again.
        this.root.clearChildren();

        // Crafting arrow sprite wrapped in a beveled frame
        GuiSpriteWidget craftingArrow = new GuiSpriteWidget(this.guiX(68), this.guiY(20), GuiSprites.CRAFTING_ARROW);
        // The bevel frame is built around the arrow and needs the arrow first. The outline below
        // reads this frame's bounds.
        FrameWidget beveledArrowFrame = new FrameWidget(craftingArrow).bevel(bevelPrimaryColor, bevelSecondaryColor, bevelCornerColor);

        this.root.addChild(new GuiBackgroundWidget(this));
        this.root.addChild(new GuiSpriteWidget(this.guiX(8), this.guiY(18), GuiSprites.INVENTORY_SLOT));
        this.root.addChild(new GuiSpriteWidget(this.guiX(26), this.guiY(18), GuiSprites.INVENTORY_SLOT));
        this.root.addChild(new GuiSpriteWidget(this.guiX(44), this.guiY(18), GuiSprites.INVENTORY_SLOT));
        this.root.addChild(craftingArrow);

        // Bevel frame around the arrow, plus an outline frame one pixel outside it
        this.root.addChild(beveledArrowFrame);
        // Grows the bevel frame by one pixel on every side. A frame at x 168 with width 24 gives
        // an outline at x 167 with width 26.
        this.root.addChild(new FrameWidget(beveledArrowFrame.getX() - 1, beveledArrowFrame.getY() - 1, beveledArrowFrame.getWidth() + 2, beveledArrowFrame.getHeight() + 2));

        this.root.addChild(new GuiSpriteWidget(this.guiX(94), this.guiY(14), GuiSprites.CRAFTING_RESULT_SLOT));

        // Static outline frame (no stored inner widget)
        this.root.addChild(new FrameWidget(this.guiX(120), this.guiY(18), 40, 24));

        // Progress bar at a fixed 60%
        this.root.addChild(new ProgressBarWidget(this.guiX(8), this.guiY(70), 58, 7, () -> 0.6d));

        // Icon toggle button that flips its selected state on click
        this.showcaseToggle = this.root.addChild(new IconToggleButtonWidget(this.guiX(8), this.guiY(82), 18, GuiSprites.FILTER_ICON_ALLOW_LIST,
                Component.literal("Toggle: click to select"), () -> this.showcaseToggle.setSelected(!this.showcaseToggle.selected())));
        // The press lambda reads showcaseToggle only when clicked, so it works even though the
        // field is set only after addChild returns.
        this.showcaseToggle.setSelected(true);

        // Scroll list with custom row rendering
        this.showcaseList = this.root.addChild(new ScrollListWidget<String>(this.guiX(8), this.guiY(104), 160, 30, 10, this::extractShowcaseRow, s -> {
        }));
        this.showcaseList.setEntries(List.of("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel"));

        // Multi-line text with wrapping (truncated to two lines)
        this.root.addChild(new WrappedTextWidget(this.guiX(8), this.guiY(138), 160,
                () -> Component.literal("Wrapped text wraps at the width of the widget and is cut to two lines when it is too long.")
        ).withMaxLines(2));

        // Runs after all children are added, so the root's bounds are synced with every child in
        // place.
        this.root.syncBoundsToHost();

    }

    @Override
    public void tick() {
        // tick can run before init has created the list, hence the null check.
        if (this.showcaseList != null) {
            this.showcaseList.tick();
        }
    }

    // Example per-row custom rendering: entry name on the left, a toggle on the right.
    private void extractShowcaseRow(GuiGraphicsExtractor graphics, String entry, int index, int x, int y, int width, int height, boolean hovered, int textColor) {
        // (height - 8) / 2 centres 8-pixel text in the row. A row 10 pixels high gives an offset
        // of 1.
        graphics.text(this.font, Component.literal(entry), x, y + (height - 8) / 2, textColor, false);
        // (height - ToggleSwitch.HEIGHT) / 2 centres the 12-pixel-tall switch; even rows show it on, odd rows off.
        ToggleSwitch.extract(graphics, StyleContext.defaults(), x + width - 12 - 14, y + (height - ToggleSwitch.HEIGHT) / 2, (index % 2) == 0, hovered);
    }

}
