/*
 * Drives a ten-row scroll list through ticks, scrolls, clicks, keys, a scrollbar drag and
 * tooltips. It checks which rows the renderer callback draws and which entries the select callback
 * receives. JUnit makes a new instance for each test, so every test starts with fresh lists and
 * the list at scroll 0.
 */
package com.soltevan.codedefinedgui.api.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ScrollListWidgetTest {
    /**
     * Row indices passed to the row renderer, in draw order.
     */
    private final List<Integer> drawn = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    // Ten rows of 10 in a list 30 high at (0, 0): the content is 100 high, so it scrolls up to 70.
    private final ScrollListWidget<String> list = new ScrollListWidget<>(0, 0, 60, 30, 10,
            (graphics, entry, index, x, y, width, height, hovered, color) -> this.drawn.add(index), this.selected::add);

    ScrollListWidgetTest() {
        this.list.setEntries(List.of("a", "b", "c", "d", "e", "f", "g", "h", "i", "j"));
    }

    /**
     * Forty ticks let the eased scroll reach its target before a frame is recorded. A mouse at
     * (-1, -1) lies outside the list, so no row is hovered.
     */
    private List<Integer> settleAndDraw() {
        for (int tick = 0; tick < 40; tick++)
            this.list.tick();
        this.drawn.clear();
        this.list.extractRenderState(new GuiGraphicsExtractor(), -1, -1, 1.0F);
        return List.copyOf(this.drawn);
    }

    @Test
    void theListScrollsEasesAndClampsToItsContent() {
        // At scroll 0, rows 0 to 2 fill the 30-pixel height.
        assertEquals(List.of(0, 1, 2), this.settleAndDraw());
        this.list.scrollBy(25);
        this.list.tick();
        this.list.extractRenderState(new GuiGraphicsExtractor(), -1, -1, 1.0F);
        // Eased: the first tick covers only part of the way.
        assertEquals(List.of(0, 1, 2, 0, 1, 2, 3), this.drawn);
        // At scroll 25 the view spans 25 to 55, so rows 2 and 5 show in part and rows 3 and 4 show
        // in full.
        assertEquals(List.of(2, 3, 4, 5), this.settleAndDraw());
        this.list.scrollBy(1000);
        // A scroll of 1000 clamps to the maximum of 70, leaving rows 7 to 9.
        assertEquals(List.of(7, 8, 9), this.settleAndDraw());
        // A wheel delta over the list scrolls back to the top and reports the event handled. The
        // same call outside the list's bounds returns false.
        assertTrue(this.list.mouseScrolled(10, 10, 0, 10));
        assertEquals(List.of(0, 1, 2), this.settleAndDraw());
        assertFalse(this.list.mouseScrolled(100, 100, 0, 1));
    }

    @Test
    void clicksAndKeysSelectRowsAndTheScrollbarDrags() {
        int clicks = Minecraft.getInstance().getSoundManager().played.size();
        // Point (10, 15) lies in row 1 (y 10 to 20), so entry b is selected and one click sound is
        // played.
        this.list.onClick(new MouseButtonEvent(10, 15, 0), false);
        assertEquals(List.of("b"), this.selected);
        assertEquals(clicks + 1, Minecraft.getInstance().getSoundManager().played.size());

        this.list.setFocused(true);
        // Twelve Down presses are more than there are rows, and focus stops at the last row, so
        // Enter selects j.
        for (int press = 0; press < 12; press++)
            this.list.keyPressed(new KeyEvent(GLFW.GLFW_KEY_DOWN, 0, 0));
        this.list.keyPressed(new KeyEvent(GLFW.GLFW_KEY_ENTER, 0, 0));
        assertEquals(List.of("b", "j"), this.selected);
        // Focusing the last row scrolled it into view.
        assertEquals(List.of(7, 8, 9), this.settleAndDraw());

        // Dragging the scrollbar from the bottom to the top scrolls back to the start at once.
        this.list.onClick(new MouseButtonEvent(58, 29, 0), false);
        // The drag moves 129 up, from y 29 to -100, past the top, so the scroll pins at 0.
        this.list.mouseDragged(new MouseButtonEvent(58, -100, 0), 0, -129);
        this.list.onRelease(new MouseButtonEvent(58, -100, 0));
        this.drawn.clear();
        this.list.extractRenderState(new GuiGraphicsExtractor(), -1, -1, 0.0F);
        assertEquals(List.of(0, 1, 2), this.drawn);
    }

    @Test
    void theHoveredRowsTooltipFollowsItsEntries() {
        this.list.withTooltips(Component::literal);
        // The mouse at (10, 5) is over row 0.
        this.list.extractRenderState(new GuiGraphicsExtractor(), 10, 5, 1.0F);
        assertEquals("a", this.list.getTooltip().message().getString());
        // Replaced under a mouse that stays on row 0, the new entry's tooltip shows; emptied, none.
        this.list.setEntries(List.of("z"));
        this.list.extractRenderState(new GuiGraphicsExtractor(), 10, 5, 1.0F);
        assertEquals("z", this.list.getTooltip().message().getString());
        this.list.setEntries(List.of());
        this.list.extractRenderState(new GuiGraphicsExtractor(), 10, 5, 1.0F);
        assertNull(this.list.getTooltip());
    }
}
