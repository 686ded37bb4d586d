// Stand-in for Minecraft (host, renderer): what is drawn of an entity in one frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
}
