// Stand-in for Minecraft (host): a position or offset in whole blocks.
package net.minecraft.core;

public interface Vec3i {
    int getX();

    int getY();

    int getZ();
}
