/*
 * Checks that the wrapped text widget breaks a sentence at spaces to fit its width, sets its
 * height from the line count, and ends cut-off text with an ellipsis once a line limit is set.
 */
package com.soltevan.codedefinedgui.api.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.junit.jupiter.api.Test;

class WrappedTextWidgetTest {
    @Test
    void textWrapsAtWordsAndAnOverflowEndsInAnEllipsis() {
        List<String> drawn = new ArrayList<>();
        var graphics = new GuiGraphicsExtractor() {
            @Override
            public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
                drawn.add(text.text());
            }
        };
        Component text = Component.literal("alpha bravo charlie delta");
        // Ten characters of the stand-in font fit in 60 pixels.
        var widget = new WrappedTextWidget(0, 0, 60, () -> text);
        widget.extractRenderState(graphics, 0, 0, 0);
        assertEquals(List.of("alpha", "bravo", "charlie", "delta"), drawn);
        // Four lines of 9 pixels each give a height of 36.
        assertEquals(4 * 9, widget.getHeight());

        drawn.clear();
        // With two lines allowed, the rest of the text is dropped and the second line ends in an
        // ellipsis.
        widget.withMaxLines(2).extractRenderState(graphics, 0, 0, 0);
        assertEquals(List.of("alpha", "bravo…"), drawn);
    }
}
