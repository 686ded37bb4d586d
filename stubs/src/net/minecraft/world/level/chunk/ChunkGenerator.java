// Stand-in for Minecraft (host): what shapes a world's terrain; only passed on.
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}
