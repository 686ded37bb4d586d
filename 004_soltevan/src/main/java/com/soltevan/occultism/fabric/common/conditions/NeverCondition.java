/*
 * A condition that fails in every context, with nothing to configure.
 */
package com.soltevan.occultism.fabric.common.conditions;

import com.mojang.serialization.MapCodec;

/**
 * Always false.
 */
public record NeverCondition() implements ICondition {
    /**
     * Reads no fields, so data needs only the type and decodes to this instance.
     */
    public static final MapCodec<NeverCondition> CODEC = MapCodec.unit(new NeverCondition());

    @Override
    public boolean test(IContext context) {
        return false;
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
