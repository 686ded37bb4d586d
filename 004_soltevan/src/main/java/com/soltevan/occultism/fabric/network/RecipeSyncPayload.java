/*
 * Carries a list of recipe holders from server to client. Encoding first writes a count, then one
 * entry per recipe. Each recipe body goes through a temporary buffer, so its length can be written
 * before its bytes. Decoding takes each body as a slice of exactly that length and hands it to
 * decodeBody, which returns null for a rejected recipe. A skipped recipe therefore never shifts
 * where the next entry is read.
 */
package com.soltevan.occultism.fabric.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Syncs recipes to the client. Each recipe is sent as its id, its serializer id and the
 * length-prefixed bytes written by that serializer's stream codec. Recipes whose serializer
 * is missing on the client, that fail to decode or that leave unread bytes are skipped.
 */
public record RecipeSyncPayload(List<RecipeHolder<?>> recipes) implements CustomPacketPayload {

    public static final Type<RecipeSyncPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("occultism", "port_recipe_sync"));

    private static final Logger LOGGER = LoggerFactory.getLogger("occultism/recipe-sync");

    public static final StreamCodec<RegistryFriendlyByteBuf, RecipeSyncPayload> STREAM_CODEC =
            new StreamCodec<>() {
                @Override
                public void encode(RegistryFriendlyByteBuf buf, RecipeSyncPayload payload) {
                    // The count is written up front, and the decoder's loop runs that many times,
                    // reading one entry each.
                    buf.writeVarInt(payload.recipes.size());
                    for (RecipeHolder<?> holder : payload.recipes) {
                        RecipeSerializer<?> serializer = holder.value().getSerializer();
                        // Each body is encoded into its own buffer first, so its size is known
                        // before anything reaches buf. It shares buf's registry access, so
                        // registry-aware codecs still resolve.
                        RegistryFriendlyByteBuf body = new RegistryFriendlyByteBuf(
                                Unpooled.buffer(), buf.registryAccess());
                        try {
                            ((RecipeSerializer) serializer).streamCodec().encode(body, holder.value());
                            // If the body codec throws, nothing for this recipe has been written
                            // to buf yet; the exception still propagates out of encode.
                            buf.writeIdentifier(holder.id().identifier());
                            // requireNonNull turns a serializer missing from the registry into a
                            // NullPointerException naming the recipe, instead of writing a null
                            // id.
                            buf.writeIdentifier(Objects.requireNonNull(
                                    BuiltInRegistries.RECIPE_SERIALIZER.getKey(serializer),
                                    () -> "unregistered serializer for " + holder.id()));
                            buf.writeVarInt(body.readableBytes());
                            buf.writeBytes(body);
                        } finally {
                            // The finally block frees the temporary buffer whether or not encoding
                            // succeeded; writeBytes has already copied its readable bytes into
                            // buf.
                            body.release();
                        }
                    }
                }

                @Override
                public RecipeSyncPayload decode(RegistryFriendlyByteBuf buf) {
                    int count = buf.readVarInt();
                    // The initial capacity is capped, so a large count read from the wire cannot
                    // pre-allocate a huge list. For example, a count of 100000 starts with
                    // capacity 4096, and the list grows only as entries are actually added.
                    List<RecipeHolder<?>> recipes = new ArrayList<>(Math.min(count, 4096));
                    for (int i = 0; i < count; i++) {
                        Identifier id = buf.readIdentifier();
                        Identifier serializerId = buf.readIdentifier();
                        int length = buf.readVarInt();
                        RegistryFriendlyByteBuf body = new RegistryFriendlyByteBuf(
                                buf.readSlice(length), buf.registryAccess());
                        RecipeHolder<?> holder = decodeBody(id, serializerId, body);
                        if (holder != null) {
                            recipes.add(holder);
                        }
                    }
                    return new RecipeSyncPayload(recipes);
                }
            };

    private static RecipeHolder<?> decodeBody(Identifier id, Identifier serializerId, RegistryFriendlyByteBuf body) {
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(serializerId);
        if (serializer == null) {
            // a mod recipe whose mod is not installed on the client
            LOGGER.warn("skipped recipe {} - its serializer {} is not on this client", id, serializerId);
            return null;
        }

        try {
            Recipe<?> recipe = (Recipe<?>) ((RecipeSerializer) serializer).streamCodec().decode(body);
            // A nonzero remainder means the codec read fewer bytes than the server wrote for this
            // recipe, so the recipe is rejected instead of kept.
            if (body.readableBytes() != 0) {
                LOGGER.error("skipped recipe {} - serializer {} left {} unread byte(s)", id, serializerId, body.readableBytes());
                return null;
            }
            return new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), recipe);
        } catch (RuntimeException e) {
            // a recipe that fails to decode is skipped instead of failing the whole payload
            LOGGER.error("skipped recipe {} - serializer {} failed to decode it", id, serializerId, e);
            return null;
        }
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
