// Stand-in for Minecraft (host): a world that blocks can be read from.
package net.minecraft.world.level;

public interface LevelReader {
}
