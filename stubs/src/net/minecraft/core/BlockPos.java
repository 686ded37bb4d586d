// Stand-in for Minecraft (host): the position of a block.
package net.minecraft.core;

/**
 * Holds a block position as a record here, where Minecraft's BlockPos is a class extending Vec3i.
 */
public record BlockPos(int x, int y, int z) implements Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(x, y, z);
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public int getZ() {
        return this.z;
    }
}
