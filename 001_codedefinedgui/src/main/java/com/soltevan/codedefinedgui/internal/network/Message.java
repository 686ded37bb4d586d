package com.soltevan.codedefinedgui.internal.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * A payload of this library; one that a client sends is handled on the server by {@link #onServerReceived}.
 */
public interface Message extends CustomPacketPayload {
    /** Runs on the server thread for a message that a player's client sent; clientbound messages do nothing here. */
    default void onServerReceived(MinecraftServer minecraftServer, ServerPlayer player) {
    }
}
