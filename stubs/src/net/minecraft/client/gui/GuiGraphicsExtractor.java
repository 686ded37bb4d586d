// Stand-in for Minecraft (host): the drawing target of screens and the HUD (a renderer); it takes what is
// drawn and shows it to no one.
package net.minecraft.client.gui;

import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }

    /** Draws a sprite of the GUI atlas stretched to the area, tinted. */
    public void blitSprite(Identifier sprite, int x, int y, int width, int height, int tint) {
    }
}
