// Stand-in for Minecraft (host, renderer): the extracted state of the world being drawn; only passed on here.
package net.minecraft.client.renderer.state.level;

public class LevelRenderState {
}
