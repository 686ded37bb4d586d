package com.soltevan.occultism.fabric.common.conditions;

import com.mojang.serialization.MapCodec;

/**
 * A condition that data is loaded under, judged against the context it is loaded in.
 */
public interface ICondition {
    boolean test(IContext context);

    MapCodec<? extends ICondition> codec();

    /**
     * What a condition is judged against while data loads.
     */
    interface IContext {
    }
}
