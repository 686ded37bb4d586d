// Stand-in for Minecraft (host): the game's font. Every character of this stand-in is 6 pixels wide and lines are 9 high.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.client.StringSplitter;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int lineHeight = 9;
    private final StringSplitter splitter = new StringSplitter(this::width);

    public int width(String text) {
        return 6 * text.length();
    }

    public int width(FormattedText text) {
        return this.width(text.getString());
    }

    public int width(FormattedCharSequence text) {
        return this.width(text.text());
    }

    public StringSplitter getSplitter() {
        return this.splitter;
    }

    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        return this.splitter.splitLines(text, maxWidth, null).stream().<FormattedCharSequence>map(line -> line::getString).toList();
    }

    /** The longest start of the text that fits the width. */
    public String plainSubstrByWidth(String text, int maxWidth) {
        int end = 0;
        while (end < text.length() && this.width(text.substring(0, end + 1)) <= maxWidth)
            end++;
        return text.substring(0, end);
    }
}
