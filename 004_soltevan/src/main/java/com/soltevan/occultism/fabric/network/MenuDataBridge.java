package com.soltevan.occultism.fabric.network;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

import org.jetbrains.annotations.Nullable;

/**
 * Sends extra menu-open data: the parameters are written into a separate {@link MenuDataPayload} sent just before
 * the standard {@link ServerPlayer#openMenu} packet. The client stashes the received bytes and hands them out via
 * {@link #consumeClientData()}.
 */
public final class MenuDataBridge {

    /**
     * Holds one payload at a time; a second payload received before consumption overwrites the
     * first.
     */
    @Nullable
    private static byte[] pendingClientData;

    private MenuDataBridge() {
    }

    /**
     * Sends the menu data to the given player and opens the menu.
     */
    public static OptionalInt openMenu(ServerPlayer player, MenuProvider provider,
                                       Consumer<RegistryFriendlyByteBuf> dataWriter) {
        // The buffer must carry registryAccess so registry-aware stream codecs in dataWriter can
        // encode.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
        try {
            dataWriter.accept(buffer);
            // Copies only the readable region, so the payload length equals exactly what
            // dataWriter wrote.
            byte[] bytes = new byte[buffer.readableBytes()];
            buffer.getBytes(buffer.readerIndex(), bytes);
            // Sent before openMenu so the data arrives ahead of the open-screen packet on the same
            // connection.
            ServerPlayNetworking.send(player, new MenuDataPayload(bytes));
        } finally {
            // Released even if dataWriter throws; in that case no payload is sent and the menu is
            // not opened.
            buffer.release();
        }
        return player.openMenu(provider);
    }

    /**
     * Stashes data received from the server. Called by the client payload receiver.
     */
    @Environment(EnvType.CLIENT)
    public static void acceptClientData(byte[] data) {
        pendingClientData = data;
    }

    /**
     * Returns the stashed data sent by the server and clears it.
     */
    @Environment(EnvType.CLIENT)
    @Nullable
    public static byte[] consumeClientData() {
        // Read-and-clear makes each payload usable once; a later menu without data gets null
        // instead of stale bytes.
        byte[] data = pendingClientData;
        pendingClientData = null;
        return data;
    }
}
