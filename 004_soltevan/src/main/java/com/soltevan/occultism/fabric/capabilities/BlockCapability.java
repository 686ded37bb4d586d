package com.soltevan.occultism.fabric.capabilities;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A capability of blocks, backed by the Fabric block API lookup of the same id.
 */
public final class BlockCapability<T, C> {
    private final BlockApiLookup<T, C> lookup;

    private BlockCapability(BlockApiLookup<T, C> lookup) {
        this.lookup = lookup;
    }

    /** A capability asked for with the side of the block, or null for no side. */
    public static <T> BlockCapability<T, @Nullable Direction> createSided(Identifier name, Class<T> typeClass) {
        return new BlockCapability<>(BlockApiLookup.get(name, typeClass, Direction.class));
    }

    public BlockApiLookup<T, C> lookup() {
        return this.lookup;
    }

    /** A state that is not given is not looked up; providers receive it as null. */
    @Nullable
    public T getCapability(Level level, BlockPos pos, @Nullable BlockState state, @Nullable BlockEntity blockEntity, C context) {
        return this.lookup.find(level, pos, state, blockEntity, context);
    }
}
