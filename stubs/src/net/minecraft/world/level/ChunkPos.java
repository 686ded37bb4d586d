// Stand-in for Minecraft (host): the position of a chunk of 16 by 16 blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public record ChunkPos(int x, int z) {
    /** The chunk's lowest corner at height 0. */
    public BlockPos getWorldPosition() {
        return new BlockPos(this.x << 4, 0, this.z << 4);
    }
}
