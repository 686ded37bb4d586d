/*
 * Record payload wrapping a raw byte array. Its stream codec writes the array with
 * ByteBufCodecs.BYTE_ARRAY, which puts the length before the bytes, and reads it back into a new
 * record. type() returns a fixed id in the occultism namespace, which the payload registry uses to
 * match packets to this codec.
 */
package com.soltevan.occultism.fabric.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Carries the menu-open parameters; {@link MenuDataBridge} sends this payload just before the regular menu-open packet.
 */
public record MenuDataPayload(byte[] data) implements CustomPacketPayload {

    public static final Type<MenuDataPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("occultism", "menu_data"));

    public static final StreamCodec<RegistryFriendlyByteBuf, MenuDataPayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.BYTE_ARRAY, MenuDataPayload::data, MenuDataPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
