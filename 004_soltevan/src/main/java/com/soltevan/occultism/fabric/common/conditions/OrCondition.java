/*
 * Decodes a "values" list of child conditions and passes when at least one child passes.
 */
package com.soltevan.occultism.fabric.common.conditions;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public record OrCondition(List<ICondition> values) implements ICondition {
    public static final MapCodec<OrCondition> CODEC = RecordCodecBuilder.mapCodec(b -> b.group(
            ICondition.LIST_CODEC.fieldOf("values").forGetter(OrCondition::values)
    ).apply(b, OrCondition::new));

    @Override
    public boolean test(IContext context) {
        // Children are tested in list order and the loop stops at the first pass, so later
        // children are not evaluated. An empty list yields false.
        for (ICondition child : values) {
            if (child.test(context)) return true;
        }
        return false;
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
