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

/**
 * Virtualised, scrollable list of entries. Only the rows inside the visible viewport are drawn, so long lists
 * cost about the same as short ones.
 * <p>
 * Scrolling is smooth: wheel notches move a target position that {@link #tick} eases towards, and the renderer
 * interpolates between the previous and current positions using the partial tick.
 *
 * @param <T> the entry type
 */
public class ScrollListWidget<T> extends AbstractWidget {

	/**
	 * Width of the scrollbar in pixels.
	 */
	public static final int SCROLLBAR_WIDTH = 6;

	private static final int SCROLLBAR_GAP = 2;
	private static final int MIN_THUMB_HEIGHT = 12;
	/**
	 * Fraction of the remaining distance covered per tick when animating scrolls.
	 */
	private static final float EASING = 0.35F;
	/**
	 * Within this distance of the target the scroll snaps to it instead of easing forever.
	 */
	private static final float SNAP_DISTANCE = 0.25F;
	/**
	 * Rows scrolled per mouse-wheel notch.
	 */
	private static final float WHEEL_ROWS_PER_NOTCH = 2.0F;

	private final int rowHeight;
	private final ListEntryRenderer<T> renderer;
	private final Consumer<T> onSelect;

	private StyleContext style = StyleContext.defaults();
	private Function<T, Component> tooltips = entry -> null;
	private Function<T, Component> narrations = entry -> null;
	private List<T> entries = List.of();

	/**
	 * Scroll offset (pixels) of the previous tick and the current tick.
	 */
	private float previousOffset, offset;
	/**
	 * Scroll offset the eased scroll is heading towards, and the one input events compute from.
	 */
	private float targetOffset;

	private boolean dragging;
	private double dragStartY;
	private float dragStartOffset;
	private int hoveredRow = -1;
	private int focusedRow = -1;

	public ScrollListWidget(int x, int y, int width, int height, int rowHeight, ListEntryRenderer<T> renderer, Consumer<T> onSelect) {
		super(x, y, width, height, Component.empty());
		this.rowHeight = rowHeight;
		this.renderer = renderer;
		this.onSelect = onSelect;
	}

	public ScrollListWidget<T> withStyle(StyleContext style) {
		this.style = style;
		return this;
	}

	public ScrollListWidget<T> withTooltips(Function<T, Component> tooltips) {
		this.tooltips = tooltips;
		return this;
	}

	public ScrollListWidget<T> withNarration(Function<T, Component> narrations) {
		this.narrations = narrations;
		return this;
	}

	public void setEntries(List<T> entries) {
		this.entries = List.copyOf(entries);
		// A shorter list can lower maxOffset, so both offsets are pulled back into range.
		this.targetOffset = this.clamp(this.targetOffset);
		this.offset = this.clamp(this.offset);
	}

	public List<T> entries() {
		return this.entries;
	}

	/**
	 * Scrolls (smoothly) by the given number of pixels, positive = down.
	 */
	public void scrollBy(float pixels) {
		this.targetOffset = this.clamp(this.targetOffset + pixels);
	}

	/**
	 * Eases the scroll towards its target. Call from the owning screen's tick loop.
	 */
	public void tick() {
		// The old offset is kept so rendering can interpolate between the two ticks.
		this.previousOffset = this.offset;
		float difference = this.targetOffset - this.offset;
		// A gap of 40 pixels closes by 14 this tick; below SNAP_DISTANCE it jumps to the target.
		this.offset = Math.abs(difference) < SNAP_DISTANCE ? this.targetOffset : this.offset + difference * EASING;
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		int left = this.getX();
		int top = this.getY();
		int right = left + this.getWidth();
		int bottom = top + this.getHeight();
		int rowsRight = right - SCROLLBAR_WIDTH - SCROLLBAR_GAP;
		// Interpolating by the partial tick smooths motion between ticks, and rounding keeps rows
		// on whole pixels; rowIndexAt rounds the same way.
		int scroll = Math.round(Mth.lerp(partialTick, this.previousOffset, this.offset));
		int hoveredIndex = this.isHovered() && mouseX < rowsRight ? this.rowIndexAt(mouseY) : -1;
		// Runs before the empty check, so a stale tooltip is cleared when the list empties.
		this.updateHoveredRow(hoveredIndex);

		if (this.entries.isEmpty()) {
			return;
		}

		int highlight = this.style.color(BuiltinGuiParts.LIST_ROW, 0x33FFFFFF);
		int textColor = this.style.textColor(BuiltinGuiParts.LIST_ROW, 0xFFF3EBDE);

		// Only rows intersecting the viewport get extracted -> cheap even for huge lists.
		graphics.enableScissor(left, top, right, bottom);

		// The first drawn row is the one containing the scroll offset: scroll 45, rowHeight 20
		// starts at row 2, drawn 5 pixels above top and clipped by the scissor.
		for (int index = Math.max(0, scroll / this.rowHeight); index < this.entries.size(); index++) {
			int rowY = top + index * this.rowHeight - scroll;
			// Every later row lies further down, so the first row starting at or below the bottom
			// ends the loop.
			if (rowY >= bottom) {
				break;
			}
			// The focused row is only highlighted while the widget itself has focus.
			boolean active = index == hoveredIndex || this.isFocused() && index == this.focusedRow;
			if (active) {
				graphics.fill(left, rowY, rowsRight, rowY + this.rowHeight, highlight);
			}
			this.renderer.extract(graphics, this.entries.get(index), index, left + 2, rowY, rowsRight - left - 4, this.rowHeight, active, textColor);
		}

		graphics.disableScissor();

		if (this.maxOffset() > 0) {
			this.extractScrollbar(graphics, right, top, bottom, scroll, mouseX, mouseY);
		}
	}

	private void updateHoveredRow(int row) {
		// The tooltip is only rebuilt when the hovered row changes, not every frame.
		if (row == this.hoveredRow) {
			return;
		}
		this.hoveredRow = row;
		Component tooltip = row >= 0 && row < this.entries.size() ? this.tooltips.apply(this.entries.get(row)) : null;
		this.setTooltip(tooltip != null ? Tooltip.create(tooltip) : null);
	}

	private void extractScrollbar(GuiGraphicsExtractor graphics, int right, int top, int bottom, int scroll, int mouseX, int mouseY) {
		int trackLeft = right - SCROLLBAR_WIDTH;
		GuiSprite track = this.style.sprite(BuiltinGuiParts.LIST_SCROLLBAR, GuiSprites.SCROLLBAR_TRACK);
		track.extractRenderState(graphics, trackLeft, top, SCROLLBAR_WIDTH, bottom - top);

		int thumbHeight = this.thumbHeight();
		// The thumb travels the track minus its own height: with height 100, thumb 25 and scroll
		// at half of maxOffset, it sits 38 pixels down.
		int thumbTop = top + Math.round((this.getHeight() - thumbHeight) * ((float) scroll / this.maxOffset()));
		boolean thumbHovered = mouseX >= trackLeft && mouseX < right && mouseY >= thumbTop && mouseY < thumbTop + thumbHeight;
		GuiSprite handle = thumbHovered || this.dragging
				? this.style.get(BuiltinGuiParts.LIST_SCROLLBAR, GuiStyleProperties.HANDLE_HOVER_SPRITE, GuiSprites.SCROLLBAR_HANDLE)
				: this.style.get(BuiltinGuiParts.LIST_SCROLLBAR, GuiStyleProperties.HANDLE_SPRITE, GuiSprites.SCROLLBAR_HANDLE);
		handle.extractRenderState(graphics, trackLeft, thumbTop, SCROLLBAR_WIDTH, thumbHeight);
	}

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		if (this.maxOffset() > 0 && event.x() >= this.getX() + this.getWidth() - SCROLLBAR_WIDTH) {
			this.dragging = true;
			this.dragStartY = event.y();
			// The drag is computed from its starting point, so rounding errors do not accumulate
			// over drag events.
			this.dragStartOffset = this.targetOffset;
			return;
		}
		int index = this.rowIndexAt(event.y());
		if (index >= 0 && index < this.entries.size()) {
			WidgetDefaults.playClickSound();
			this.onSelect.accept(this.entries.get(index));
		}
	}

	public void onRelease(MouseButtonEvent event) {
		this.dragging = false;
	}

	@Override
	protected void onDrag(MouseButtonEvent event, double dx, double dy) {
		int travel = this.getHeight() - this.thumbHeight();
		if (!this.dragging || travel <= 0) {
			return;
		}
		// With maxOffset 300 and travel 75, each pixel of mouse movement scrolls 4 pixels of
		// content.
		float pixelsPerThumbPixel = (float) this.maxOffset() / travel;
		this.targetOffset = this.clamp(this.dragStartOffset + (float) (event.y() - this.dragStartY) * pixelsPerThumbPixel);
		// Dragging bypasses easing; setting both offsets makes the thumb follow the cursor with no
		// interpolation lag.
		this.offset = this.targetOffset;
		this.previousOffset = this.targetOffset;
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		// Returning false when nothing can scroll leaves the wheel event to other listeners.
		if (this.maxOffset() <= 0 || !this.isMouseOver(mouseX, mouseY)) {
			return false;
		}
		// Wheel up reports a positive scrollY, which has to scroll up. One notch down with
		// rowHeight 20 moves 40 pixels.
		this.scrollBy((float) -scrollY * this.rowHeight * WHEEL_ROWS_PER_NOTCH);
		return true;
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		// Key codes for moving the focused row and selecting it.
		switch (event.key()) {
			case 81 -> this.moveFocus(1);
			case 82 -> this.moveFocus(-1);
			case 40, 44, 88 -> this.selectFocusedRow();
			default -> {
				return super.keyPressed(event);
			}
		}
		return true;
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output) {
		int row = this.isFocused() ? this.focusedRow : this.hoveredRow;
		if (this.narrations == null || row < 0 || row >= this.entries.size()) {
			return;
		}
		Component narration = this.narrations.apply(this.entries.get(row));
		if (narration != null) {
			output.add(NarratedElementType.TITLE, narration);
		}
		if (this.isFocused()) {
			output.add(NarratedElementType.USAGE, Component.translatable("narration.button.usage.focused"));
		}
	}

	private void moveFocus(int delta) {
		if (this.entries.isEmpty()) {
			return;
		}
		// The first key press focuses row 0, whichever direction was pressed.
		int next = this.focusedRow < 0 ? 0 : this.focusedRow + delta;
		// Focus stops at either end and does not wrap around.
		this.focusedRow = Mth.clamp(next, 0, this.entries.size() - 1);
		this.revealRow(this.focusedRow);
	}

	private void selectFocusedRow() {
		if (this.focusedRow >= 0 && this.focusedRow < this.entries.size()) {
			WidgetDefaults.playClickSound();
			this.onSelect.accept(this.entries.get(this.focusedRow));
		}
	}

	/**
	 * Moves the scroll target so the given row is fully visible (keyboard navigation stays usable).
	 */
	private void revealRow(int index) {
		float top = index * this.rowHeight;
		float bottom = top + this.rowHeight;
		// Rows above the view align to the top and rows below it align to the bottom: index 6,
		// rowHeight 20, height 100 moves the target from 0 to 40.
		if (top < this.targetOffset) {
			this.targetOffset = this.clamp(top);
		} else if (bottom > this.targetOffset + this.getHeight()) {
			this.targetOffset = this.clamp(bottom - this.getHeight());
		}
	}

	/**
	 * Row index under a Y coordinate, based on the rounded render offset so clicks line up with what is drawn.
	 */
	private int rowIndexAt(double mouseY) {
		// floorDiv keeps positions above the first row negative: relative -1 with rowHeight 20
		// gives -1, where plain division would give row 0.
		int relative = (int) Math.floor(mouseY - this.getY()) + Math.round(this.offset);
		return Math.floorDiv(relative, this.rowHeight);
	}

	private int maxOffset() {
		return Math.max(0, this.entries.size() * this.rowHeight - this.getHeight());
	}

	private int thumbHeight() {
		int contentHeight = Math.max(1, this.entries.size() * this.rowHeight);
		// Thumb size is the viewport's share of the content: height 100, 20 rows of 20 pixels
		// gives 100 * 100 / 400 = 25. The floor of 1 avoids dividing by zero when the list is
		// empty.
		return Math.max(MIN_THUMB_HEIGHT, this.getHeight() * this.getHeight() / contentHeight);
	}

	private float clamp(float value) {
		return Mth.clamp(value, 0.0F, this.maxOffset());
	}
}
