package com.soltevan.codedefinedgui.api.texture;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * A sprite of the GUI atlas, its natural size and the tint it is drawn with.
 */
public record GuiSprite(Identifier id, int width, int height, int tint) {
    /** Draws the sprite at its natural size. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int x, int y) {
        this.extractRenderState(graphics, x, y, this.width, this.height);
    }

    /** Draws the part of the sprite from u, v, of the given size; the sprite is taken to be {@code spriteWidth} by {@code spriteHeight}. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int spriteWidth, int spriteHeight, int u, int v, int x, int y, int width, int height) {
        graphics.blitSprite(this.id, spriteWidth, spriteHeight, u, v, x, y, width, height, this.tint);
    }

    /** The same sprite taken to be of another size. */
    public GuiSprite sized(int width, int height) {
        return new GuiSprite(this.id, width, height, this.tint);
    }

    /** The same sprite drawn with another tint. */
    public GuiSprite tinted(int tint) {
        return new GuiSprite(this.id, this.width, this.height, tint);
    }

    /** Draws the sprite stretched to the area. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
        graphics.blitSprite(this.id, x, y, width, height, this.tint);
    }
}
