/*
 * Holds an icon, a pair of backgrounds and an action. Each frame it picks the hovered or normal
 * background from the mouse position and centres the icon over it. A click runs the action through
 * onClick, which AbstractWidget calls for a click it accepts. A key runs the action only while the
 * button is active and the key is a selection key, returning true so the key goes no further.
 */
package com.soltevan.codedefinedgui.api.widget;

import com.soltevan.codedefinedgui.api.texture.GuiSprite;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * A button that draws a background sprite with an icon centred on it, and runs its action when clicked or when a
 * selection key is pressed on it.
 */
public class IconButtonWidget extends AbstractWidget {
    private final GuiSprite icon;
    private final IconButtonBackgroundSprites backgrounds;
    private final Runnable onPress;

    public IconButtonWidget(int x, int y, int width, int height, GuiSprite icon, IconButtonBackgroundSprites backgrounds, Component message, Runnable onPress) {
        super(x, y, width, height, message);
        this.icon = icon;
        this.backgrounds = backgrounds;
        this.onPress = onPress;
    }

    /**
     * Hover comes from the mouse position passed to the draw call, not from focus, so a button
     * focused by a click still draws the normal background once the mouse leaves it.
     */
    protected GuiSprite backgroundSprite(int mouseX, int mouseY) {
        return this.isMouseOver(mouseX, mouseY) ? this.backgrounds.hovered() : this.backgrounds.normal();
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.backgroundSprite(mouseX, mouseY).extractRenderState(graphics, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        // For an 18 by 18 button and a 16 by 16 icon the icon starts at x + 1, y + 1; an odd
        // difference rounds toward zero, and an icon larger than the button overhangs it.
        this.icon.extractRenderState(graphics, this.getX() + (this.getWidth() - this.icon.width()) / 2, this.getY() + (this.getHeight() - this.icon.height()) / 2);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        this.onPress.run();
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The active check is made here because a key reaches this method directly, not through
        // the click handling that gates onClick.
        if (this.active && event.isSelection()) {
            this.onPress.run();
            return true;
        }
        return false;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        this.defaultButtonNarrationText(output);
    }
}
