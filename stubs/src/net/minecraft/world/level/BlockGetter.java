// Stand-in for Minecraft (host): something that blocks can be read from.
package net.minecraft.world.level;

public interface BlockGetter {
}
