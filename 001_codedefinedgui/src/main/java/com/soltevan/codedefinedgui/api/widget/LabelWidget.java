/*
 * Label widget that draws supplied text inside a fixed box. It first draws an optional background
 * sprite, then word-wraps the text to the padded width, aligns it, and clips it to the box with a
 * scissor. The text is re-read every frame, but wrapping is redone only when the text, the content
 * width or the line cap changes; the cached result lives in the wrapped* fields and lines. The
 * with* setters change the style, background, colour, alignment, padding and line cap, and each
 * returns this so calls can be chained.
 */
package com.soltevan.codedefinedgui.api.widget;

import com.soltevan.codedefinedgui.api.style.BuiltinGuiParts;
import com.soltevan.codedefinedgui.api.style.GuiStyleProperties;
import com.soltevan.codedefinedgui.api.style.StyleContext;
import com.soltevan.codedefinedgui.api.texture.GuiSprite;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.jspecify.annotations.Nullable;

/**
 * Draws a bounded {@link Component} label inside a rectangular box, word-wrapped to the box width.
 * <p>The bounding box is fixed, so the text wraps, aligns and is clipped to the box rather than
 * growing the widget. The style context controls an optional background {@link GuiSprite} and the
 * text color.
 */
public class LabelWidget extends AbstractWidget {

    /**
     * Horizontal alignment of the text within the box.
     */
    public enum HorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    /**
     * Vertical alignment of the text within the box.
     */
    public enum VerticalAlignment {
        TOP, MIDDLE, BOTTOM
    }

    /**
     * Vanilla font height, in pixels.
     */
    public static final int LINE_HEIGHT = 9;

    /**
     * Vanilla glyph height (the part of {@link #LINE_HEIGHT} a letter actually occupies, excluding the descender row).
     */
    public static final int GLYPH_HEIGHT = 7;

    /**
     * Queried on every render, and its result is compared against the cached text to decide
     * whether to rewrap.
     */
    private final Supplier<Component> text;
    private StyleContext style = StyleContext.defaults();
    /**
     * Null means the LABEL sprite from the style context is used, if there is one.
     */
    private @Nullable GuiSprite background;
    /**
     * -1 is treated as unset, so the style's LABEL text colour is used.
     */
    private int color = -1;
    private int paddingX = 0;
    private int paddingY = 0;
    /**
     * Integer.MAX_VALUE means unlimited; withMaxLines never stores less than 1.
     */
    private int maxLines = Integer.MAX_VALUE;
    private HorizontalAlignment horizontal = HorizontalAlignment.LEFT;
    private VerticalAlignment vertical = VerticalAlignment.TOP;

    // wrapping cache, invalidated whenever text, width or max lines change
    private @Nullable Component wrappedFor;
    /**
     * -1 can never equal the current value, because contentWidth and maxLines are always at least
     * 1, so the first render always wraps.
     */
    private int wrappedWidth = -1;
    private int wrappedMaxLines = -1;
    /**
     * Empty until the first layoutLines call.
     */
    private List<FormattedCharSequence> lines = List.of();

    /**
     * @param x      the screen x position
     * @param y      the screen y position
     * @param width  the fixed width of the bounding box; text wraps to this
     * @param height the fixed height of the bounding box; lines beyond it are clipped
     * @param text   supplies the label text, wrapped to {@code width}
     */
    public LabelWidget(int x, int y, int width, int height, Supplier<Component> text) {
        super(x, y, width, height, Component.empty());
        this.text = Objects.requireNonNull(text);
        this.active = false;
    }

    /**
     * Sets the style context used for the optional background sprite and default text color.
     */
    public LabelWidget withStyle(StyleContext style) {
        this.style = Objects.requireNonNull(style);
        return this;
    }

    /**
     * Overrides the background sprite. By default the sprite from the style context (key
     * {@link BuiltinGuiParts#LABEL}, property {@link GuiStyleProperties#SPRITE}) is used, if present.
     */
    public LabelWidget withBackground(GuiSprite background) {
        this.background = Objects.requireNonNull(background);
        return this;
    }

    /**
     * Overrides the text color, otherwise the style context's text color for {@link BuiltinGuiParts#LABEL} is used.
     */
    public LabelWidget withColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * Sets the horizontal and vertical alignment of the text within the box.
     */
    public LabelWidget withAlignment(HorizontalAlignment horizontal, VerticalAlignment vertical) {
        this.horizontal = Objects.requireNonNull(horizontal);
        this.vertical = Objects.requireNonNull(vertical);
        return this;
    }

    /**
     * Sets equal horizontal and vertical padding, i.e. an inner margin between the bounding box edges
     * and the text, in pixels. Default {@code 0}.
     */
    public LabelWidget withPadding(int padding) {
        return this.withPadding(padding, padding);
    }

    /**
     * Sets the horizontal and vertical padding, i.e. an inner margin between the bounding box edges
     * and the text, in pixels. Wrapping reflows to the padded width, and alignment applies inside the
     * padded area. Default {@code 0}.
     *
     * @param horizontal the horizontal (left/right) padding
     * @param vertical   the vertical (top/bottom) padding
     */
    public LabelWidget withPadding(int horizontal, int vertical) {
        // Negative padding is clamped to 0.
        this.paddingX = Math.max(0, horizontal);
        this.paddingY = Math.max(0, vertical);
        return this;
    }

    /**
     * Caps the number of lines; any further wrapped lines are clipped. Default unlimited.
     */
    public LabelWidget withMaxLines(int maxLines) {
        // Values below 1 become 1, so at least one line can always show.
        this.maxLines = Math.max(1, maxLines);
        return this;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // background
        GuiSprite backgroundSprite = this.background != null
                ? this.background
                : this.style.get(BuiltinGuiParts.LABEL, GuiStyleProperties.SPRITE, null);
        if (backgroundSprite != null) {
            backgroundSprite.extractRenderState(graphics, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        }

        // text
        Font font = Minecraft.getInstance().font;
        // Refreshes the cached lines before they are read below.
        this.layoutLines(font);
        // If wrapping produced no lines, only the background is drawn.
        if (this.lines.isEmpty()) {
            return;
        }

        int textColor = this.color != -1
                ? this.color
                : this.style.textColor(BuiltinGuiParts.LABEL, 0xFFF3EBDE);
        boolean shadow = this.style.get(BuiltinGuiParts.LABEL, GuiStyleProperties.SHADOW, Boolean.FALSE);

        int left = this.getX() + this.paddingX;
        int width = this.contentWidth();
        // Only the last line counts as glyph height, because its descender row is not part of the
        // visible block; for example, 3 lines give 2*9 + 7 = 25 pixels.
        int block = (this.lines.size() - 1) * LINE_HEIGHT + GLYPH_HEIGHT;
        int top = switch (this.vertical) {
            case TOP -> this.getY() + this.paddingY;
            // For example, height 40 and padding 4 give contentHeight 32; with a 25-pixel block
            // the offset is (32-25)/2 = 3, so top = y + 7.
            case MIDDLE -> this.getY() + this.paddingY + (this.contentHeight() - block) / 2;
            // With the same numbers, top = y + 40 - 4 - 25 = y + 11.
            case BOTTOM -> this.getY() + this.getHeight() - this.paddingY - block;
        };

        // Clips to the whole box rather than the padded area, so lines past the height, or a line
        // wider than the content, are cut off at the box edge.
        graphics.enableScissor(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight());
        for (int i = 0; i < this.lines.size(); i++) {
            FormattedCharSequence line = this.lines.get(i);
            int lineWidth = font.width(line);
            int x = switch (this.horizontal) {
                case LEFT -> left;
                // Integer division; for example, content width 100 and line width 40 put the line
                // at left + 30.
                case CENTER -> left + (width - lineWidth) / 2;
                case RIGHT -> left + width - lineWidth;
            };
            graphics.text(font, line, x, top + i * LINE_HEIGHT, textColor, shadow);
        }
        // Must pair with enableScissor above, or later drawing on the screen would stay clipped.
        graphics.disableScissor();
    }

    private int contentWidth() {
        // Kept at least 1 so wrapping always gets a positive width; for example, width 10 with
        // padding 6 gives -2, which becomes 1.
        return Math.max(1, this.getWidth() - 2 * this.paddingX);
    }

    private int contentHeight() {
        return Math.max(1, this.getHeight() - 2 * this.paddingY);
    }

    private void layoutLines(Font font) {
        Component current = this.text.get();
        int width = this.contentWidth();
        // Objects.equals compares the components by value, so a supplier that returns an equal
        // component each frame does not trigger a rewrap.
        if (!Objects.equals(current, this.wrappedFor) || width != this.wrappedWidth || this.maxLines != this.wrappedMaxLines) {
            this.wrappedFor = current;
            this.wrappedWidth = width;
            this.wrappedMaxLines = this.maxLines;
            // Wrapping and the line cap are delegated to WrappedTextWidget.wrap, using the padded
            // content width.
            this.lines = WrappedTextWidget.wrap(font, current, width, this.maxLines);
        }
    }
}
