// Stand-in for Minecraft (host): access to a world's blocks and entities.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
