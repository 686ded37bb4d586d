package com.soltevan.codedefinedgui.api.screen;

import net.minecraft.client.gui.components.AbstractWidget;

/**
 * A screen that the library's widgets are placed on: its size, the position and size of its GUI panel, and the
 * adding and removing of its widgets.
 */
public interface GuiHost {
    int leftPos();

    int topPos();

    int width();

    int height();

    int imageWidth();

    int imageHeight();

    <T extends AbstractWidget> T addGuiWidget(T widget);

    void removeGuiWidget(AbstractWidget widget);

    /** The screen x of a point given relative to the GUI panel. */
    default int guiX(int x) {
        return this.leftPos() + x;
    }

    /** The screen y of a point given relative to the GUI panel. */
    default int guiY(int y) {
        return this.topPos() + y;
    }
}
