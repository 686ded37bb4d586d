/*
 * Displays a list of entries as fixed-height rows that scroll by whole rows with the wheel and
 * keys and by dragging the right-hand scrollbar. Scrolling uses three pixel offsets: wheel, keys
 * and scrollBy move targetOffset; tick() eases offset toward it; each frame draws at a
 * partial-tick blend of previousOffset and offset. The owner must call tick() every game tick, or
 * wheel and keyboard scrolling never reach the drawn position. Dragging writes all three offsets
 * at once, so it moves without easing. Hover is worked out each frame and rebuilds the tooltip
 * only when the hovered row changes.
 */
package com.soltevan.codedefinedgui.api.widget;

import com.soltevan.codedefinedgui.api.style.BuiltinGuiParts;
import com.soltevan.codedefinedgui.api.style.GuiStyleProperties;
import com.soltevan.codedefinedgui.api.style.StyleContext;
import com.soltevan.codedefinedgui.api.texture.GuiSprite;
import com.soltevan.codedefinedgui.api.texture.GuiSprites;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import org.lwjgl.glfw.GLFW;

/**
 * A smoothly-scrolling list: only the visible rows are drawn, into a scissored area, through the
 * {@link ListEntryRenderer} callback.
 *
 * <p>The scroll position eases toward its target each {@link #tick()} (mouse wheel and keyboard set the
 * target, dragging the scrollbar thumb snaps immediately). Rows highlight on hover, run the select
 * action for their entry on click, and are narrated. The scrollbar track and handle come from
 * {@link BuiltinGuiParts#LIST_SCROLLBAR}; the handle uses its hover sprite while grabbed or hovered.
 *
 * <p>Keyboard usage: {@code UP}/{@code DOWN} move a focused row, {@code ENTER}/{@code SPACE} activate it.
 *
 * @param <T> the entry type
 */
public class ScrollListWidget<T> extends AbstractWidget {
    /** Width of the edge scrollbar's grabbable track in pixels. */
    public static final int SCROLLBAR_WIDTH = 6;

    /**
     * Space between the right edge of the rows and the scrollbar, so rows end at right - 6 - 2.
     */
    private static final int SCROLLBAR_GAP = 2;
    /**
     * Lower limit on the thumb's height, so long lists still have a handle that can be grabbed.
     */
    private static final int MIN_THUMB_HEIGHT = 12;
    /**
     * Share of the remaining distance covered each tick; from 0 toward 100 the offset goes 35,
     * then 57.25, and so on.
     */
    private static final float EASING = 0.35F;
    /**
     * Once within a quarter pixel, the offset jumps exactly to the target so the easing ends.
     */
    private static final float SNAP_DISTANCE = 0.25F;

    /** Rows scrolled per notch of the mouse wheel. */
    private static final float WHEEL_ROWS_PER_NOTCH = 2.0F;

    private final int rowHeight;
    private final ListEntryRenderer<T> renderer;
    private final Consumer<T> onSelect;

    private StyleContext style = StyleContext.defaults();
    private Function<T, Component> tooltips = entry -> null;
    private Function<T, Component> narrations = entry -> null;

    private List<T> entries = List.of();
    /**
     * Pixel offsets, each kept within 0..maxOffset(); previousOffset is the offset from one tick
     * earlier, for interpolation.
     */
    private float previousOffset;
    private float offset;
    private float targetOffset;
    /**
     * Drag state: the pointer Y and targetOffset at press time, so a drag moves the list relative
     * to where it started.
     */
    private boolean dragging;
    private double dragStartY;
    private float dragStartOffset;
    /** Keyboard-focused row index, or -1 when no row is focused. */
    private int focusedRow = -1;

    public ScrollListWidget(int x, int y, int width, int height, int rowHeight,
                            ListEntryRenderer<T> renderer, Consumer<T> onSelect) {
        super(x, y, width, height, Component.empty());
        this.rowHeight = rowHeight;
        this.renderer = renderer;
        this.onSelect = onSelect;
    }

    /** Sets the style consulted for the scrollbar, the row highlight and the row text color. */
    public ScrollListWidget<T> withStyle(StyleContext style) {
        this.style = style;
        return this;
    }

    /** Sets the tooltip shown for a row; returning {@code null} shows no tooltip. */
    public ScrollListWidget<T> withTooltips(Function<T, Component> tooltips) {
        this.tooltips = tooltips;
        return this;
    }

    /** Sets the narration text used for the focused or hovered row. */
    public ScrollListWidget<T> withNarration(Function<T, Component> narrations) {
        this.narrations = narrations;
        return this;
    }

    /** Replaces the list's entries; scrolled content is clamped to the new range. */
    public void setEntries(List<T> entries) {
        // List.copyOf makes an unmodifiable copy and throws on null elements, so entries() never
        // exposes a list the caller can change.
        this.entries = List.copyOf(entries);
        // Fewer entries can lower maxOffset(), so both offsets are clamped again to the new range.
        this.targetOffset = clamp(targetOffset);
        this.offset = clamp(offset);
        // The hovered row's tooltip belonged to an old entry; the next frame rebuilds it.
        this.updateHoveredRow(-1);
    }

    public List<T> entries() {
        return this.entries;
    }

    /** Scrolls the list by the given number of pixels (eased toward its target on tick). */
    public void scrollBy(float pixels) {
        // Clamping here stops wheel input from piling up past either end.
        this.targetOffset = clamp(targetOffset + pixels);
    }

    /**
     * Advances the eased scroll position by one tick.
     */
    public void tick() {
        this.previousOffset = this.offset;
        float difference = this.targetOffset - this.offset;
        // Example: target 50, offset 49.9 gives a difference of 0.1, below SNAP_DISTANCE, so
        // offset becomes exactly 50.
        this.offset = Math.abs(difference) < SNAP_DISTANCE ? this.targetOffset : this.offset + difference * EASING;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int left = this.getX();
        int top = this.getY();
        int right = left + this.getWidth();
        int bottom = top + this.getHeight();
        int rowsRight = right - SCROLLBAR_WIDTH - SCROLLBAR_GAP;

        // Blends between the last two ticks for smooth motion between ticks, then rounds to whole
        // pixels.
        int scrollPixels = Math.round(Mth.lerp(partialTick, this.previousOffset, this.offset));
        // The pointer over the scrollbar column hovers no row; indices past the end are filtered
        // in updateHoveredRow.
        int hovered = this.isHovered() && mouseX < rowsRight ? this.rowIndexAt(mouseY) : -1;
        // Runs before the empty check so a stale tooltip is still cleared when the list is
        // emptied.
        this.updateHoveredRow(hovered);

        if (this.entries.isEmpty()) {
            return;
        }

        int hoverColor = this.style.color(BuiltinGuiParts.LIST_ROW, 0x33FFFFFF);
        int textColor = this.style.textColor(BuiltinGuiParts.LIST_ROW, 0xFFF3EBDE);

        graphics.enableScissor(left, top, right, bottom);
        // Example: scroll 25 with rowHeight 10 starts at row 2, drawn at top - 5; the scissor
        // clips the part above the top.
        int firstRow = Math.max(0, scrollPixels / this.rowHeight);
        for (int index = firstRow; index < this.entries.size(); index++) {
            int rowY = top + index * this.rowHeight - scrollPixels;
            // Rows are in order, so the first row starting at or below the bottom ends the loop.
            if (rowY >= bottom) {
                break;
            }
            // A keyboard-focused row is highlighted only while the widget itself has focus.
            boolean rowHovered = index == hovered || this.isFocused() && index == this.focusedRow;
            if (rowHovered) {
                graphics.fill(left, rowY, rowsRight, rowY + this.rowHeight, hoverColor);
            }
            this.renderer.extract(graphics, this.entries.get(index), index,
                    left + 2, rowY, rowsRight - left - 4, this.rowHeight, rowHovered, textColor);
        }
        graphics.disableScissor();

        // The scrollbar is drawn only when the content is taller than the widget.
        if (this.maxOffset() > 0) {
            this.extractScrollbar(graphics, right, top, bottom, scrollPixels, mouseX, mouseY);
        }
    }

    private void updateHoveredRow(int hovered) {
        // Returning early keeps an unchanged hover from creating a new Tooltip every frame.
        if (hovered == this.hoveredRow) {
            return;
        }
        this.hoveredRow = hovered;
        Component tooltip = hovered >= 0 && hovered < this.entries.size()
                ? this.tooltips.apply(this.entries.get(hovered)) : null;
        this.setTooltip(tooltip != null ? Tooltip.create(tooltip) : null);
    }

    /**
     * Row under the pointer in the last frame, or -1; it also picks the narrated row when the
     * widget is not focused.
     */
    private int hoveredRow = -1;

    private void extractScrollbar(GuiGraphicsExtractor graphics, int right, int top, int bottom,
                                  int scrollPixels, int mouseX, int mouseY) {
        int barLeft = right - SCROLLBAR_WIDTH;
        GuiSprite track = this.style.sprite(BuiltinGuiParts.LIST_SCROLLBAR, GuiSprites.SCROLLBAR_TRACK);
        track.extractRenderState(graphics, barLeft, top, SCROLLBAR_WIDTH, bottom - top);

        int thumbHeight = this.thumbHeight();
        // Maps the scroll fraction onto the thumb's travel; height 100, thumb 25 and scroll 50 of
        // 100 give top + round(37.5) = top + 38.
        int thumbTop = top + Math.round((this.getHeight() - thumbHeight)
                * (scrollPixels / (float) this.maxOffset()));
        boolean onThumb = mouseX >= barLeft && mouseX < right
                && mouseY >= thumbTop && mouseY < thumbTop + thumbHeight;
        GuiSprite handle = onThumb || this.dragging
                ? this.style.get(BuiltinGuiParts.LIST_SCROLLBAR, GuiStyleProperties.HANDLE_HOVER_SPRITE, GuiSprites.SCROLLBAR_HANDLE)
                : this.style.get(BuiltinGuiParts.LIST_SCROLLBAR, GuiStyleProperties.HANDLE_SPRITE, GuiSprites.SCROLLBAR_HANDLE);
        handle.extractRenderState(graphics, barLeft, thumbTop, SCROLLBAR_WIDTH, thumbHeight);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // A press anywhere in the scrollbar column starts a drag, even off the thumb, and the list
        // does not jump to the press point.
        if (this.maxOffset() > 0 && event.x() >= this.getX() + this.getWidth() - SCROLLBAR_WIDTH) {
            this.dragging = true;
            this.dragStartY = event.y();
            this.dragStartOffset = this.targetOffset;
            return;
        }
        // Uses the current offset, not the interpolated one drawn, so clicks can be off by a
        // fraction of a tick while easing.
        int index = this.rowIndexAt(event.y());
        if (index >= 0 && index < this.entries.size()) {
            WidgetDefaults.playClickSound();
            this.onSelect.accept(this.entries.get(index));
        }
    }

    @Override
    public void onRelease(MouseButtonEvent event) {
        this.dragging = false;
    }

    @Override
    protected void onDrag(MouseButtonEvent event, double dragX, double dragY) {
        int thumbTravel = this.getHeight() - this.thumbHeight();
        if (this.dragging && thumbTravel > 0) {
            // Turns thumb pixels into content pixels; maxOffset 100 with travel 75 gives a scale
            // of about 1.33, so a 15-pixel drag scrolls 20.
            float scale = this.maxOffset() / (float) thumbTravel;
            this.targetOffset = this.clamp(this.dragStartOffset + (float) (event.y() - this.dragStartY) * scale);
            // Setting offset and previousOffset as well skips easing and interpolation, so the
            // thumb follows the pointer at once.
            this.offset = this.targetOffset;
            this.previousOffset = this.targetOffset;
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (this.maxOffset() > 0 && this.isMouseOver(mouseX, mouseY)) {
            // A positive scrollY (wheel up) scrolls toward the top; one notch with rowHeight 10
            // moves 20 pixels.
            this.scrollBy((float) -scrollY * this.rowHeight * WHEEL_ROWS_PER_NOTCH);
            return true;
        }
        return false;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The arrow, Enter and Space keys are consumed even when the list is empty.
        switch (event.key()) {
            case GLFW.GLFW_KEY_UP -> {
                this.moveFocus(-1);
                return true;
            }
            case GLFW.GLFW_KEY_DOWN -> {
                this.moveFocus(1);
                return true;
            }
            case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER, GLFW.GLFW_KEY_SPACE -> {
                this.selectFocusedRow();
                return true;
            }
            default -> {
                return super.keyPressed(event);
            }
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // The focused row is narrated in preference to the hovered one while the widget has focus.
        int narratedRow = this.isFocused() ? this.focusedRow : this.hoveredRow;
        if (this.narrations == null || narratedRow < 0 || narratedRow >= this.entries.size()) {
            return;
        }
        Component narration = this.narrations.apply(this.entries.get(narratedRow));
        if (narration != null) {
            output.add(NarratedElementType.TITLE, narration);
        }
        if (this.isFocused()) {
            output.add(NarratedElementType.USAGE, Component.translatable("narration.button.usage.focused"));
        }
    }

    private void moveFocus(int direction) {
        if (this.entries.isEmpty()) {
            return;
        }
        // With no row focused, either arrow focuses row 0.
        int next = this.focusedRow < 0 ? 0 : this.focusedRow + direction;
        // Focus stops at the first and last rows rather than wrapping.
        this.focusedRow = Mth.clamp(next, 0, this.entries.size() - 1);
        this.revealRow(this.focusedRow);
    }

    private void selectFocusedRow() {
        if (this.focusedRow >= 0 && this.focusedRow < this.entries.size()) {
            WidgetDefaults.playClickSound();
            this.onSelect.accept(this.entries.get(this.focusedRow));
        }
    }

    private void revealRow(int index) {
        float rowTop = index * this.rowHeight;
        float rowBottom = rowTop + this.rowHeight;
        // Compares against targetOffset, not offset, so repeated presses during easing account for
        // scrolling still pending.
        if (rowTop < this.targetOffset) {
            this.targetOffset = this.clamp(rowTop);
        } else if (rowBottom > this.targetOffset + this.getHeight()) {
            this.targetOffset = this.clamp(rowBottom - this.getHeight());
        }
    }

    private int rowIndexAt(double mouseY) {
        // Flooring and floorDiv give negative indices above the top edge; one pixel above with
        // offset 0 yields -1.
        int relative = (int) Math.floor(mouseY - this.getY()) + Math.round(this.offset);
        return Math.floorDiv(relative, this.rowHeight);
    }

    private int maxOffset() {
        // Example: 12 rows of 10 in a widget 100 tall give a maximum scroll of 20; shorter content
        // gives 0.
        return Math.max(0, this.entries.size() * this.rowHeight - this.getHeight());
    }

    private int thumbHeight() {
        // Math.max(1, ...) avoids division by zero when the list is empty.
        int contentHeight = Math.max(1, this.entries.size() * this.rowHeight);
        // The thumb is the visible fraction of the track; height 100 over content 400 gives 25,
        // raised to 12 if smaller.
        return Math.max(MIN_THUMB_HEIGHT, this.getHeight() * this.getHeight() / contentHeight);
    }

    private float clamp(float value) {
        return Mth.clamp(value, 0.0F, this.maxOffset());
    }
}
