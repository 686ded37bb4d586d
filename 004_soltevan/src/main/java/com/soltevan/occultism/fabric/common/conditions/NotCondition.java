/*
 * Inverts one child condition, passing the same context through to it.
 */
package com.soltevan.occultism.fabric.common.conditions;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * True when its child fails.
 */
public record NotCondition(ICondition value) implements ICondition {
    /**
     * The child goes through ICondition.CODEC, so it needs its own type field; any condition,
     * including another Not, can be nested.
     */
    public static final MapCodec<NotCondition> CODEC = RecordCodecBuilder.mapCodec(b -> b.group(
            ICondition.CODEC.fieldOf("value").forGetter(NotCondition::value)
    ).apply(b, NotCondition::new));

    @Override
    public boolean test(IContext context) {
        // Negates the child, so Not(Not(x)) gives the same answer as x.
        return !value.test(context);
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
