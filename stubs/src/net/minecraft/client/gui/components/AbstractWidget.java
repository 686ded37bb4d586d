// Stand-in for Minecraft (host): a widget of a screen at a place and size, which draws itself and answers input.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractWidget {
    /** Whether the widget takes input. */
    protected boolean active = true;
    private int x;
    private int y;
    private int width;
    private int height;
    private Component message;
    private boolean hovered;
    private boolean focused;
    @Nullable
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRectangle(int width, int height, int x, int y) {
        this.setWidth(width);
        this.setHeight(height);
        this.setX(x);
        this.setY(y);
    }

    public Component getMessage() {
        return this.message;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean isHovered() {
        return this.hovered;
    }

    public boolean isFocused() {
        return this.focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setTooltip(@Nullable Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Nullable
    public Tooltip getTooltip() {
        return this.tooltip;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    /** Notes whether the mouse is over the widget, then draws it. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Unlike Minecraft, this stub has no visibility check and ignores the scissor area when
        // setting the hover state, and it never shows the tooltip.
        this.hovered = this.isMouseOver(mouseX, mouseY);
        this.extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    public void onClick(MouseButtonEvent event, boolean doubleClick) {
    }

    public void onRelease(MouseButtonEvent event) {
    }

    protected void onDrag(MouseButtonEvent event, double dragX, double dragY) {
    }

    /** A click on an active widget with the left button goes to {@link #onClick}. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Unlike Minecraft's widget, this stub plays no click sound and has no visibility flag, so
        // only the active flag can stop a click.
        if (!this.active || event.button() != 0 || !this.isMouseOver(event.x(), event.y()))
            return false;
        this.onClick(event, doubleClick);
        return true;
    }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        // Minecraft only passes a left-button drag to onDrag. This stub passes a drag with any
        // button and always reports that it was handled.
        this.onDrag(event, dragX, dragY);
        return true;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public boolean keyPressed(KeyEvent event) {
        return false;
    }

    protected abstract void updateWidgetNarration(NarrationElementOutput output);

    /** Narrates the message as the title, and how to use the widget when it is focused. */
    protected void defaultButtonNarrationText(NarrationElementOutput output) {
        // Minecraft wraps the message as a button narration and narrates the hovered usage hint
        // when the widget is not focused. This stub narrates the raw message and gives no hint on
        // hover.
        output.add(NarratedElementType.TITLE, this.message);
        if (this.active && this.focused)
            output.add(NarratedElementType.USAGE, Component.translatable("narration.button.usage.focused"));
    }
}
