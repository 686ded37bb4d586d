package com.soltevan.occultism.fabric.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;

import org.jetbrains.annotations.Nullable;

/**
 * Lets a block supply the path type mobs use for it.
 */
public interface BlockPathTypeProvider {

    /**
     * The path type for this block state, or null if the block supplies none.
     */
    @Nullable PathType getBlockPathType(BlockState state, BlockGetter level, BlockPos pos,
            @Nullable Mob mob);
}
