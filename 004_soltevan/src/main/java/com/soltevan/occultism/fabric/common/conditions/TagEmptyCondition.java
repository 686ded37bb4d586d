/*
 * Passes when an item tag, as the loading context sees it, holds no values.
 */
package com.soltevan.occultism.fabric.common.conditions;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * True when the item tag holds nothing as loaded.
 */
public record TagEmptyCondition(TagKey<Item> tag) implements ICondition {
    /**
     * Stores only the tag's id, so decoding always builds an item tag key; a tag of another
     * registry cannot be expressed.
     */
    public static final MapCodec<TagEmptyCondition> CODEC = RecordCodecBuilder.mapCodec(b -> b.group(
            Identifier.CODEC.fieldOf("tag").forGetter(c -> c.tag().location())
    ).apply(b, id -> new TagEmptyCondition(TagKey.create(Registries.ITEM, id))));

    @Override
    public boolean test(IContext context) {
        // The context gives an empty collection for an unknown tag, so a missing tag also counts
        // as empty and passes.
        return context.getTag(tag).isEmpty();
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
