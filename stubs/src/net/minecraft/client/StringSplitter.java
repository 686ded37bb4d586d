// Stand-in for Minecraft (host): breaks text into lines that fit a width, at spaces where it can.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public class StringSplitter {
    private final ToIntFunction<String> width;

    public StringSplitter(ToIntFunction<String> width) {
        this.width = width;
    }

    /** Lines of at most {@code maxWidth}: breaks at newlines, then at the last space that fits, or inside a word too long for a line. */
    public List<FormattedText> splitLines(FormattedText text, int maxWidth, Style style) {
        List<FormattedText> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String rest = paragraph;
            while (this.width.applyAsInt(rest) > maxWidth) {
                int end = 1;
                while (end < rest.length() && this.width.applyAsInt(rest.substring(0, end + 1)) <= maxWidth)
                    end++;
                int space = rest.lastIndexOf(' ', end);
                int cut = space > 0 ? space : end;
                lines.add(FormattedText.of(rest.substring(0, cut)));
                rest = rest.substring(space > 0 ? cut + 1 : cut);
            }
            lines.add(FormattedText.of(rest));
        }
        return lines;
    }
}
