package com.soltevan.occultism.fabric.event.level;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

/**
 * Fired when a block such as a fungus is about to grow into a feature; it cannot stop the growth.
 */
public class BlockGrowFeatureEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;

    public BlockGrowFeatureEvent(LevelAccessor level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public LevelAccessor getLevel() {
        return this.level;
    }

    public BlockPos getPos() {
        return this.pos;
    }
}
