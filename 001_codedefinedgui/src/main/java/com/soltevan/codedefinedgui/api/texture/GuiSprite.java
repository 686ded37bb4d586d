package com.soltevan.codedefinedgui.api.texture;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * A sprite of the GUI atlas, its natural size and the tint it is drawn with.
 */
public record GuiSprite(Identifier id, int width, int height, int tint) {
    /** Draws the sprite stretched to the area. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
        graphics.blitSprite(this.id, x, y, width, height, this.tint);
    }
}
