package com.soltevan.codedefinedgui.api.widget;

import com.soltevan.codedefinedgui.api.style.BuiltinGuiParts;
import com.soltevan.codedefinedgui.api.style.StyleContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import org.jspecify.annotations.Nullable;

/**
 * Word-wrapping text block: text wider than the widget is wrapped onto several lines, and the
 * block's height grows with the line count. The text is a supplier, so the value is read live; the
 * widget re-wraps lazily whenever the text changes or the widget is placed. It is inactive and
 * paints only the text.
 */
public class WrappedTextWidget extends AbstractWidget {
    /** Pixels between wrapped lines; equal to the font's line height. */
    public static final int LINE_HEIGHT = 9;

    /**
     * A single-character ellipsis, measured with the font when truncating.
     */
    private static final String ELLIPSIS = "…";

    private final Supplier<Component> text;
    private StyleContext style = StyleContext.defaults();
    /**
     * -1 means no explicit color, so withColor(-1) also falls back to the style's color.
     */
    private int color = -1;
    private int maxLines = Integer.MAX_VALUE;

    /**
     * The text the current lines were wrapped for. Setting it to null forces a re-wrap on the
     * next frame.
     */
    private @Nullable Component wrappedFor;
    private List<FormattedCharSequence> lines = List.of();

    public WrappedTextWidget(int x, int y, int width, Supplier<Component> text) {
        // Starts one line high; the real height is set at the first render.
        super(x, y, width, LINE_HEIGHT, Component.empty());
        this.text = Objects.requireNonNull(text);
        this.active = false;
    }

    /** Sets the style consulted for the text color; a color set explicitly wins. */
    public WrappedTextWidget withStyle(StyleContext style) {
        this.style = style;
        return this;
    }

    /** Draws the text in this explicit color instead of the style's text color. */
    public WrappedTextWidget withColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * Moves the widget to the given x position and width, so the text wraps to the new width.
     */
    public void place(int x, int width) {
        this.setX(x);
        // Width is kept at least 1 so wrapping always gets a positive width.
        this.setWidth(Math.max(1, width));
        this.wrappedFor = null; // Re-wrap lazily at the next render frame.
    }

    /** Caps the block at this many lines; an overflowing value ends with an ellipsis. */
    public WrappedTextWidget withMaxLines(int maxLines) {
        this.maxLines = Math.max(1, maxLines);
        this.wrappedFor = null;
        return this;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.getInstance().font;
        Component current = this.text.get();
        // Re-wraps only when the supplied text is no longer equal to the last wrapped text.
        if (!Objects.equals(current, this.wrappedFor)) {
            this.wrappedFor = current;
            this.lines = wrap(font, current, this.getWidth(), this.maxLines);
            // At least one line high even with no lines; three lines give 27 px.
            this.setHeight(Math.max(1, this.lines.size()) * LINE_HEIGHT);
        }

        int textColor = this.color != -1 ? this.color : this.style.textColor(BuiltinGuiParts.TEXT, 0xFFF3EBDE);
        for (int index = 0; index < this.lines.size(); index++) {
            graphics.text(font, this.lines.get(index), this.getX(), this.getY() + index * LINE_HEIGHT, textColor, false);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // Nothing to narrate.
    }

    /** Splits the text like {@code Font#split}, but caps the lines and ellipsizes any overflow. */
    static List<FormattedCharSequence> wrap(Font font, Component current, int width, int maxLines) {
        // Split here only to count lines before deciding whether to truncate.
        List<FormattedText> split = font.getSplitter().splitLines(current, width, Style.EMPTY);
        if (split.size() <= maxLines) {
            // Everything fits, so the normal split is used.
            return font.split(current, width);
        }

        List<FormattedCharSequence> result = new ArrayList<>();
        for (int index = 0; index < maxLines - 1; index++) {
            // Each kept line already fits the width, so its split has exactly one element.
            result.add(font.split(split.get(index), width).getFirst());
        }
        // The last kept line becomes a plain string, so it loses its formatting.
        String last = split.get(maxLines - 1).getString();
        int ellipsisWidth = font.width(ELLIPSIS);
        // Room is left for the ellipsis. With width 100 and an 8 px ellipsis, the text is cut to
        // 92 px.
        String truncated = font.plainSubstrByWidth(last, width - ellipsisWidth) + ELLIPSIS;
        result.add(font.split(Component.literal(truncated), width).getFirst());
        return result;
    }
}
