package com.soltevan.codedefinedgui.api.widget.tab;

import com.soltevan.codedefinedgui.api.texture.GuiSprite;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Draws the icon of a {@link TabButtonWidget}.
 */
@FunctionalInterface
public interface TabIcon {

    /**
     * Draws with its top-left corner at x, y; the tab passes its own origin plus a fixed offset.
     */
    void extract(GuiGraphicsExtractor graphics, int x, int y);

    /**
     * Icon that just draws the given sprite at its nominal size.
     */
    static TabIcon sprite(GuiSprite sprite) {
        // No size is passed, so the sprite's own size is used.
        return (graphics, x, y) ->
                sprite.extractRenderState(graphics, x, y);
    }
}
