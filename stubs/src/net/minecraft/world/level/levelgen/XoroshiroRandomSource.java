// Stand-in for Minecraft (host): random numbers from the Xoroshiro128++ generator of the JDK.
package net.minecraft.world.level.levelgen;

import java.util.random.RandomGenerator;
import java.util.random.RandomGeneratorFactory;

import net.minecraft.util.RandomSource;

public class XoroshiroRandomSource implements RandomSource {
    private static final RandomGeneratorFactory<RandomGenerator> FACTORY = RandomGeneratorFactory.of("Xoroshiro128PlusPlus");
    private RandomGenerator generator;

    /**
     * The JDK generator seeds and draws its own way, so for the same seed its numbers differ from
     * Minecraft's.
     */
    public XoroshiroRandomSource(long seed) {
        this.generator = FACTORY.create(seed);
    }

    @Override
    public void setSeed(long seed) {
        this.generator = FACTORY.create(seed);
    }

    @Override
    public float nextFloat() {
        return this.generator.nextFloat();
    }

    @Override
    public double nextGaussian() {
        return this.generator.nextGaussian();
    }

    @Override
    public boolean nextBoolean() {
        return this.generator.nextBoolean();
    }

    @Override
    public int nextInt() {
        return this.generator.nextInt();
    }

    @Override
    public int nextInt(int bound) {
        return this.generator.nextInt(bound);
    }
}
