/*
 * A condition that passes in every context, with nothing to configure.
 */
package com.soltevan.occultism.fabric.common.conditions;

import com.mojang.serialization.MapCodec;

/**
 * Always true.
 */
public record AlwaysCondition() implements ICondition {
    /**
     * MapCodec.unit reads no fields, so data needs only its type and always decodes to this
     * instance.
     */
    public static final MapCodec<AlwaysCondition> CODEC = MapCodec.unit(new AlwaysCondition());

    @Override
    public boolean test(IContext context) {
        return true;
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
