// Stand-in for Minecraft (host, renderer): how geometry is drawn (pipeline and textures); only passed on here.
package net.minecraft.client.renderer.rendertype;

public record RenderType(String name) {
}
