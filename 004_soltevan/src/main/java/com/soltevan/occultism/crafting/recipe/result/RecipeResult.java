/*
 * Wraps one item stack as a recipe output, with one codec for data files and one for the network.
 * The data codec keeps only the item and its count, while the stream codec sends the whole stack.
 */
package com.soltevan.occultism.crafting.recipe.result;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/**
 * What a recipe produces: an item and a count, written as {@code {"id": ..., "count": ...}}.
 */
public class RecipeResult {
    /**
     * Count is optional with a default of 1, so {"id": "minecraft:stick"} decodes to a stack of
     * one stick. Components of the stack are not written.
     */
    public static final Codec<RecipeResult> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BuiltInRegistries.ITEM.holderByNameCodec().fieldOf("id").forGetter(r -> r.stack.getItemHolder()),
            Codec.INT.optionalFieldOf("count", 1).forGetter(r -> r.stack.getCount())
    ).apply(instance, (item, count) -> new RecipeResult(new ItemStack(item.value(), count))));
    /**
     * Uses ItemStack.STREAM_CODEC, so the stack's full contents cross the network, not only id and
     * count.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RecipeResult> STREAM_CODEC =
            StreamCodec.composite(ItemStack.STREAM_CODEC, r -> r.stack, RecipeResult::new);

    private final ItemStack stack;

    /**
     * Stores the given stack itself, not a copy, so later changes by the caller show through.
     */
    public RecipeResult(ItemStack stack) {
        this.stack = stack;
    }

    /** A copy, so callers may change it freely. */
    public ItemStack getStack() {
        return this.stack.copy();
    }
}
