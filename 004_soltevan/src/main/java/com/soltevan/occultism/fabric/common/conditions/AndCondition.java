package com.soltevan.occultism.fabric.common.conditions;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/**
 * True when every child passes.
 */
public record AndCondition(List<ICondition> values) implements ICondition {
    public static final MapCodec<AndCondition> CODEC = RecordCodecBuilder.mapCodec(b -> b.group(
            ICondition.LIST_CODEC.fieldOf("values").forGetter(AndCondition::values)
    ).apply(b, AndCondition::new));

    @Override
    public boolean test(IContext context) {
        // Stops at the first child that fails; an empty values list yields true.
        for (ICondition child : values) {
            if (!child.test(context)) return false;
        }
        return true;
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
