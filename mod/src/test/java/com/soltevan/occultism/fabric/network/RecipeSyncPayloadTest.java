/*
 * Checks that RecipeSyncPayload's stream codec skips a recipe whose decoder leaves bytes unread
 * and still decodes the recipes after it. A test recipe carries one count. Its two serializers
 * share one codec that writes an extra VarInt for sloppy recipes, while decode reads a single
 * VarInt and always builds a non-sloppy recipe. Both serializers are registered under test ids
 * before encoding.
 */
package com.soltevan.occultism.fabric.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class RecipeSyncPayloadTest {
    /**
     * Record equality compares both count and sloppy, so the expected list must use the flag the
     * decoder produces, which is always false.
     */
    record CountRecipe(int count, boolean sloppy) implements Recipe<Object> {
        @Override
        public RecipeSerializer<CountRecipe> getSerializer() {
            // The flag picks one of two distinct serializer objects, so each recipe reaches the
            // payload codec through a separately registered serializer, though both share CODEC.
            return this.sloppy ? SLOPPY : EXACT;
        }

        @Override
        public RecipeType<CountRecipe> getType() {
            return TYPE;
        }

        @Override
        public boolean matches(Object input, Level level) {
            return false;
        }

        @Override
        public ItemStack assemble(Object input) {
            return ItemStack.EMPTY;
        }
    }

    static final RecipeType<CountRecipe> TYPE = RecipeType.simple("count");

    /** Writes an extra byte when the recipe is sloppy, which the decoder never reads. */
    static final StreamCodec<RegistryFriendlyByteBuf, CountRecipe> CODEC = new StreamCodec<>() {
        @Override
        public void encode(RegistryFriendlyByteBuf buf, CountRecipe recipe) {
            buf.writeVarInt(recipe.count());
            if (recipe.sloppy())
                buf.writeVarInt(0);
        }

        @Override
        public CountRecipe decode(RegistryFriendlyByteBuf buf) {
            return new CountRecipe(buf.readVarInt(), false);
        }
    };
    /**
     * Two separate instances are needed so they can be registered under different ids.
     */
    static final RecipeSerializer<CountRecipe> EXACT = new RecipeSerializer<>(null, CODEC);
    static final RecipeSerializer<CountRecipe> SLOPPY = new RecipeSerializer<>(null, CODEC);

    static RecipeHolder<CountRecipe> holder(String path, int count, boolean sloppy) {
        return new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("test", path)),
                new CountRecipe(count, sloppy));
    }

    @Test
    void aRecipeThatLeavesUnreadBytesIsSkippedAndTheNextStillDecodes() {
        BuiltInRegistries.RECIPE_SERIALIZER.register(ResourceKey.create(Registries.RECIPE_SERIALIZER, Identifier.fromNamespaceAndPath("test", "exact")), EXACT);
        BuiltInRegistries.RECIPE_SERIALIZER.register(ResourceKey.create(Registries.RECIPE_SERIALIZER, Identifier.fromNamespaceAndPath("test", "sloppy")), SLOPPY);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.EMPTY);
        // The middle recipe writes two VarInts but its decoder reads one, so one byte stays
        // unread; the count 300 in the last recipe takes two VarInt bytes.
        RecipeSyncPayload.STREAM_CODEC.encode(buf, new RecipeSyncPayload(List.of(
                holder("first", 7, false), holder("bad", 8, true), holder("last", 300, false))));

        List<RecipeHolder<?>> decoded = RecipeSyncPayload.STREAM_CODEC.decode(buf).recipes();
        // Only first and last come back and the buffer ends empty, so the bad recipe's leftover
        // byte was consumed rather than read as the start of the next recipe.
        assertEquals(List.of(holder("first", 7, false), holder("last", 300, false)), decoded);
        assertEquals(0, buf.readableBytes());
    }
}
