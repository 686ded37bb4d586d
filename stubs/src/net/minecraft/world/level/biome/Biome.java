// Stand-in for Minecraft (host): a biome.
package net.minecraft.world.level.biome;

public class Biome {
}
