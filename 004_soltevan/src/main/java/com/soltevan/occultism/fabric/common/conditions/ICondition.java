package com.soltevan.occultism.fabric.common.conditions;

import com.soltevan.occultism.fabric.registry.NeoForgeRegistries;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.tags.TagKey;

/**
 * A condition that data is loaded under, judged against the context it is loaded in.
 */
public interface ICondition {
    /**
     * A condition written as a map whose "type" field names its codec in
     * {@link NeoForgeRegistries#CONDITION_SERIALIZERS}.
     */
    Codec<ICondition> CODEC = NeoForgeRegistries.CONDITION_SERIALIZERS.byNameCodec().dispatch(ICondition::codec, Function.identity());
    Codec<List<ICondition>> LIST_CODEC = CODEC.listOf();

    boolean test(IContext context);

    MapCodec<? extends ICondition> codec();

    /**
     * What a condition is judged against while data loads.
     */
    interface IContext {
        /** The values in a tag as loaded, empty for an unknown tag. */
        <T> Collection<?> getTag(TagKey<T> key);
    }
}
