/*
 * Level helpers that forward block capability lookups with this level as the world. They also
 * resolve registry holders through the level's registry access.
 */
package com.soltevan.occultism.fabric.common.extensions;

import com.soltevan.occultism.fabric.capabilities.BlockCapability;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public interface ILevelExtension {
    @Nullable
    default <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
        // Passes null for both state and block entity; use the longer overload when these are
        // already at hand.
        return capability.getCapability((Level) this, pos, null, null, context);
    }

    @Nullable
    default <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable BlockState state, @Nullable BlockEntity blockEntity, @Nullable C context) {
        return capability.getCapability((Level) this, pos, state, blockEntity, context);
    }

    default <T> Holder<T> holderOrThrow(ResourceKey<T> key) {
        // First looks up the registry named by the key, then the entry within it. Either step
        // throws if that lookup finds nothing, for example an enchantment key absent from this
        // level's data.
        return ((Level) this).registryAccess().lookupOrThrow(key.registryKey()).getOrThrow(key);
    }
}
