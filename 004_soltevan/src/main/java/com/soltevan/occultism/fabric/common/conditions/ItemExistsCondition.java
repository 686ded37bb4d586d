/*
 * Passes when the built-in item registry holds the named id at test time; the context is ignored.
 */
package com.soltevan.occultism.fabric.common.conditions;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * True when an item of that id is registered.
 */
public record ItemExistsCondition(Identifier item) implements ICondition {
    /**
     * Written as a single field, as in {"item": "minecraft:stick"}, next to the dispatch type.
     */
    public static final MapCodec<ItemExistsCondition> CODEC = RecordCodecBuilder.mapCodec(b -> b.group(
            Identifier.CODEC.fieldOf("item").forGetter(ItemExistsCondition::item)
    ).apply(b, ItemExistsCondition::new));

    @Override
    public boolean test(IContext context) {
        // The answer depends on which items are registered when the condition is tested, not on
        // tags or data.
        return BuiltInRegistries.ITEM.containsKey(item);
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
