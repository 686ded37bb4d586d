package com.soltevan.codedefinedgui.api.widget;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Draws one row; hovered and mouseX are passed in for hover effects.
 */
@FunctionalInterface
public interface ListEntryRenderer<T> {
    /**
     * Draws one list entry within its row area.
     */
    void extract(GuiGraphicsExtractor graphics, T entry, int x, int y, int width, int height, int mouseX, boolean hovered, int index);
}
