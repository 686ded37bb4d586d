package com.soltevan.codedefinedgui.api.widget;

import com.soltevan.codedefinedgui.api.screen.GuiSyncable;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * A one-pixel frame along the edges of its bounds: a plain outline, or a bevel. A frame made around another widget
 * takes that widget's bounds, and takes them again whenever the host syncs.
 */
public class FrameWidget extends AbstractWidget implements GuiSyncable {
    private static final int OUTLINE_COLOR = 0xFF373737;

    @Nullable
    private final AbstractWidget inner;
    private int primaryColor = OUTLINE_COLOR;
    private int secondaryColor = OUTLINE_COLOR;
    private int cornerColor = OUTLINE_COLOR;

    public FrameWidget(AbstractWidget inner) {
        super(inner.getX(), inner.getY(), inner.getWidth(), inner.getHeight(), Component.empty());
        this.inner = inner;
        this.active = false;
    }

    public FrameWidget(int x, int y, int width, int height) {
        super(x, y, width, height, Component.empty());
        this.inner = null;
        this.active = false;
    }

    /** Top and left edges in the primary colour, bottom and right in the secondary, the two corners where they meet in the corner colour. */
    public FrameWidget bevel(int primaryColor, int secondaryColor, int cornerColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.cornerColor = cornerColor;
        return this;
    }

    @Override
    public void syncToHost() {
        if (this.inner != null) {
            this.setRectangle(this.inner.getWidth(), this.inner.getHeight(), this.inner.getX(), this.inner.getY());
        }
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int left = this.getX();
        int top = this.getY();
        int right = left + this.getWidth();
        int bottom = top + this.getHeight();
        graphics.fill(left, top, right - 1, top + 1, this.primaryColor);
        graphics.fill(left, top + 1, left + 1, bottom - 1, this.primaryColor);
        graphics.fill(left + 1, bottom - 1, right, bottom, this.secondaryColor);
        graphics.fill(right - 1, top + 1, right, bottom - 1, this.secondaryColor);
        graphics.fill(right - 1, top, right, top + 1, this.cornerColor);
        graphics.fill(left, bottom - 1, left + 1, bottom, this.cornerColor);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
