// Stand-in for Minecraft (host): a block in one of its states.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return this.block;
    }

    /** The stand-in registers no air block, so no state is air. */
    public boolean isAir() {
        return false;
    }

    public boolean is(Block block) {
        return this.block == block;
    }

    public boolean is(Holder<Block> block) {
        return block.value() == this.block;
    }
}
