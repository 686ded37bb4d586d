/*
 * Inactive widget, one pixel high, that fills its bounds with a solid ARGB colour to divide areas
 * of a screen. By default the colour is opaque black.
 */
package com.soltevan.codedefinedgui.api.widget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

/**
 * A single-pixel horizontal line, to divide regions of a container GUI.
 */
public class HorizontalSeparatorWidget extends AbstractWidget {

    /**
     * ARGB with alpha 0xFF, so fully opaque black.
     */
    private static final int DEFAULT_COLOR = 0xFF000000;

    private final int color;

    /**
     * @param x     the screen x position
     * @param y     the screen y position
     * @param width the line width
     */
    public HorizontalSeparatorWidget(int x, int y, int width) {
        this(x, y, width, DEFAULT_COLOR);
    }

    /**
     * @param x     the screen x position
     * @param y     the screen y position
     * @param width the line width
     * @param color the line color, ARGB
     */
    public HorizontalSeparatorWidget(int x, int y, int width, int color) {
        // Height is fixed at 1; only x, y and width are configurable.
        super(x, y, width, 1, Component.empty());
        this.color = color;
        this.active = false;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }

    @Override
    protected void extractWidgetRenderState(@NonNull GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        int left = this.getX();
        int top = this.getY();
        int right = left + this.getWidth();
        // Fills from left to right = left + width; for example x=10 and width=50 gives right=60,
        // one row tall.
        guiGraphics.fill(left, top, right, top + this.getHeight(), this.color);
    }
}
