package com.soltevan.occultism.common.level.multichunk;

/**
 * Where a feature that spans several chunks takes root: one chunk in {@link #chanceToGenerate},
 * picked by a seed salted with {@link #featureSeedSalt}.
 */
public class MultiChunkFeatureConfig {
    public final int chanceToGenerate;
    public final int featureSeedSalt;

    public MultiChunkFeatureConfig(int chanceToGenerate, int featureSeedSalt) {
        this.chanceToGenerate = chanceToGenerate;
        this.featureSeedSalt = featureSeedSalt;
    }
}
