package com.soltevan.codedefinedgui.internal.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * The extra data of a menu of this library, sent to the client before the menu opens; the bytes are
 * read by the menu that they belong to.
 */
public record MenuDataPayload(byte[] data) implements CustomPacketPayload {
    public static final Type<MenuDataPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("codedefinedgui", "menu_data"));

    public static final StreamCodec<RegistryFriendlyByteBuf, MenuDataPayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.BYTE_ARRAY, MenuDataPayload::data, MenuDataPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
