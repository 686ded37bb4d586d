/*
 * Draws one sprite stretched over the widget's whole bounds, reading it from a supplier on every
 * frame so the caller can change it later; the fixed-sprite constructors wrap their sprite in a
 * supplier that always returns it. The widget is made inactive and has an empty message and no
 * narration, so it only shows art.
 */
package com.soltevan.codedefinedgui.api.widget;

import com.soltevan.codedefinedgui.api.screen.GuiSyncable;
import com.soltevan.codedefinedgui.api.texture.GuiSprite;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

/**
 * Full-bleed sprite rendered as a widget, useful when a static piece of art needs to be used as a component of another widget.
 */
public class GuiSpriteWidget extends AbstractWidget implements GuiSyncable {
    private final Supplier<GuiSprite> sprite;

    public GuiSpriteWidget(int x, int y, GuiSprite sprite) {
        // Sizes the widget to the sprite's own width and height.
        this(x, y, sprite.width(), sprite.height(), sprite);
    }

    public GuiSpriteWidget(int x, int y, int width, int height, GuiSprite sprite) {
        this(x, y, width, height, () -> sprite);
    }

    public GuiSpriteWidget(int x, int y, int width, int height, Supplier<GuiSprite> sprite) {
        super(x, y, width, height, Component.empty());
        this.sprite = Objects.requireNonNull(sprite);
        // Inactive, so it takes no clicks.
        this.active = false;
    }

    @Override
    public void syncToHost() {
    }

    @Override
    protected void extractWidgetRenderState(@NonNull GuiGraphicsExtractor guiGraphicsExtractor, int mouseX, int mouseY, float partialTick) {
        // The sprite is drawn at the widget's current position and size, so moving or resizing the
        // widget moves the art too.
        this.sprite.get().extractRenderState(guiGraphicsExtractor, this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }
}
