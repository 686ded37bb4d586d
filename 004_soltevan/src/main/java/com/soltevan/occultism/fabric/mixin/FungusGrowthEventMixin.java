/*
 * Before vanilla's performBonemeal runs on a nether fungus, asks the block's private getFeature
 * for the level and posts a BlockGrowFeatureEvent with just the level and position when a feature
 * is found. The event is only posted, never read back, and vanilla growth goes on either way.
 */
package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.NeoForge;
import com.soltevan.occultism.fabric.event.level.BlockGrowFeatureEvent;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.NetherFungusBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link BlockGrowFeatureEvent} when a fungus is bonemealed and has a tree feature to grow.
 */
@Mixin(NetherFungusBlock.class)
public abstract class FungusGrowthEventMixin {
    /**
     * Shadow stub bound to NetherFungusBlock's private getFeature, so the mixin can call the
     * vanilla lookup; its own body is never meant to run.
     */
    @Shadow
    private Optional<? extends Holder<Feature>> getFeature(LevelReader level) {
        throw new AssertionError();
    }

    /**
     * The HEAD injection is not cancellable, so it runs before the feature is placed and cannot
     * stop the growth.
     */
    @Inject(method = "performBonemeal", at = @At("HEAD"))
    private void occultism$fungusGrow(
            ServerLevel level,
            RandomSource random,
            BlockPos pos,
            BlockState state,
            BonemealSource source,
            CallbackInfo ci
    ) {
        // getFeature returns empty when the fungus has no feature to grow
        if (this.getFeature(level).isPresent()) {
            // Nothing reads the posted event back, so listeners can only react to the growth, not
            // change or prevent it.
            NeoForge.EVENT_BUS.post(new BlockGrowFeatureEvent(level, pos));
        }
    }
}
