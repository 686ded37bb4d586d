// Stand-in for Minecraft (host): a kind of thing that world generation places, with its settings.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public abstract class Feature<FC> {
    /** Places the feature at {@code origin}; false when nothing could be placed. */
    public abstract boolean place(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin);
}
