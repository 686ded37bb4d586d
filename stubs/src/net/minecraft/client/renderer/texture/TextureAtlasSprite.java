// Stand-in for Minecraft (host, renderer): a sprite on a texture atlas; only passed on here.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
