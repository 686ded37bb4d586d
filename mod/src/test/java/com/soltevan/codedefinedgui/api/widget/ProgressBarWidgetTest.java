/*
 * Checks the progress bar's fill width for a fraction in range, one above 1 and one at 0, by
 * recording the width that each blitSprite call is given.
 */
package com.soltevan.codedefinedgui.api.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class ProgressBarWidgetTest {
    @Test
    void theFillCoversTheClampedFractionInsideTheFrame() {
        List<Integer> fills = new ArrayList<>();
        // Overrides only this blitSprite overload, so only sprite draws through it are counted.
        var graphics = new GuiGraphicsExtractor() {
            @Override
            public void blitSprite(Identifier sprite, int spriteWidth, int spriteHeight, int u, int v, int x, int y, int width, int height, int tint) {
                fills.add(width);
            }
        };
        // An array, so the supplier lambda can read a value the test changes between renders.
        double[] fraction = {0.5};
        var bar = new ProgressBarWidget(0, 0, 52, 8, () -> fraction[0]);
        bar.extractRenderState(graphics, 0, 0, 0);
        fraction[0] = 1.3;
        bar.extractRenderState(graphics, 0, 0, 0);
        fraction[0] = 0;
        bar.extractRenderState(graphics, 0, 0, 0);
        // The inner width is 50: half fills 25, more than full fills 50, and zero draws no fill.
        assertEquals(List.of(25, 50), fills);
    }
}
