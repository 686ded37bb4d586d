// Stand-in for Minecraft (host): the drawing target of screens and the HUD (a renderer); it takes what is
// drawn and shows it to no one.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }

    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    /** The transform of what is drawn next. */
    public Matrix3x2fStack pose() {
        return this.pose;
    }

    /** Draws a line of text. */
    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
    }

    /** Draws an item stack's icon, 16 by 16. */
    public void item(ItemStack stack, int x, int y) {
    }

    /** Draws the part of a sprite (of the given full size) from u, v, at x, y and of the given size, tinted. */
    public void blitSprite(Identifier sprite, int spriteWidth, int spriteHeight, int u, int v, int x, int y, int width, int height, int tint) {
    }

    /** Draws a sprite of the GUI atlas stretched to the area, tinted. */
    public void blitSprite(Identifier sprite, int x, int y, int width, int height, int tint) {
    }
}
