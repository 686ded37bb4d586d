// Stand-in for Minecraft (host): gives a block its tint colour.
package net.minecraft.client.color.block;

public interface BlockTintSource {
}
