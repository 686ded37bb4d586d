package com.soltevan.occultism.common.level.multichunk;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;

import org.jetbrains.annotations.Nullable;

/**
 * A feature that spans several chunks, such as the underground grove: it takes root in the chunks
 * that its config picks and places its sub-feature there.
 */
public class MultiChunkFeature extends Feature<MultiChunkFeatureConfig> {
    @Nullable
    private final Holder<ConfiguredFeature<?, ?>> subFeature;
    private final MultiChunkFeatureConfig config;

    public MultiChunkFeature(MultiChunkFeatureConfig config, @Nullable Holder<ConfiguredFeature<?, ?>> subFeature) {
        this.config = config;
        this.subFeature = subFeature;
    }

    /** The seed that decides whether the chunk at x, z is a root, salted per feature. */
    public static long getLargeFeatureWithSaltSeed(long levelSeed, int chunkX, int chunkZ, int salt) {
        return chunkX * 341873128712L + chunkZ * 132897987541L + levelSeed + salt;
    }

    /** Places the sub-feature at a root; without a sub-feature nothing can be placed. */
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return this.subFeature != null && this.subFeature.value().place(level, generator, random, origin);
    }

    @Override
    public boolean place(MultiChunkFeatureConfig config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return this.place(level, generator, random, origin);
    }
}
