package com.soltevan.codedefinedgui.api.widget;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Draws one row; hovered is passed in for hover effects, and the text colour the list's style gives rows.
 */
@FunctionalInterface
public interface ListEntryRenderer<T> {
    /**
     * Draws one list entry within its row area.
     */
    void extract(GuiGraphicsExtractor graphics, T entry, int index, int x, int y, int width, int height, boolean hovered, int textColor);
}
