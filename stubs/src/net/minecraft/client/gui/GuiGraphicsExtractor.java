// Stand-in for Minecraft (host): the drawing target of the HUD (a renderer); only passed on here.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
}
