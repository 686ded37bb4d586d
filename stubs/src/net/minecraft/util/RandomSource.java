// Stand-in for Minecraft (host): a source of random numbers.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.XoroshiroRandomSource;

public interface RandomSource {
    /** A source seeded from the clock. */
    static RandomSource create() {
        return create(System.nanoTime());
    }

    static RandomSource create(long seed) {
        return new XoroshiroRandomSource(seed);
    }

    void setSeed(long seed);

    int nextInt(int bound);

    int nextInt();

    float nextFloat();

    double nextGaussian();

    boolean nextBoolean();
}
