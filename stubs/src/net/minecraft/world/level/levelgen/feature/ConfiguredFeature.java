// Stand-in for Minecraft (host): a feature together with its settings.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record ConfiguredFeature<FC, F extends Feature<FC>>(F feature, FC config) {
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return this.feature.place(this.config, level, generator, random, origin);
    }
}
