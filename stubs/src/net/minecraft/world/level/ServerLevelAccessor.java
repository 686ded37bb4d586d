// Stand-in for Minecraft (host): access to a world on the server.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
