/*
 * Registers every payload type for each direction, and server receivers for the two serverbound
 * messages. register must run before any of these payloads is sent or received. The send helpers
 * only wrap Fabric's server-to-player send.
 */
package com.soltevan.codedefinedgui.internal.network;

import com.soltevan.codedefinedgui.internal.menu.MenuDataPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

/**
 * Central place to register all messages.
 */
public final class Networking {

    private Networking() {
    }

    public static void register() {
        // Payloads the client sends to the server.
        PayloadTypeRegistry.serverboundPlay().register(AddAttributeFilterRuleMessage.TYPE, AddAttributeFilterRuleMessage.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SetFilterGhostSlotMessage.TYPE, SetFilterGhostSlotMessage.STREAM_CODEC);
        // Payloads the server sends to the client. Both are registered here so that sendTo and
        // sendMenuData can use them.
        PayloadTypeRegistry.clientboundPlay().register(OpenTestScreenMessage.TYPE, OpenTestScreenMessage.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(MenuDataPayload.TYPE, MenuDataPayload.STREAM_CODEC);

        // Each receiver schedules handling on the server through execute, passing the server and
        // the sending player to the payload's own handler.
        ServerPlayNetworking.registerGlobalReceiver(
                AddAttributeFilterRuleMessage.TYPE,
                (payload, context) -> context.server().execute(() -> payload.onServerReceived(context.server(), context.player()))
        );
        ServerPlayNetworking.registerGlobalReceiver(
                SetFilterGhostSlotMessage.TYPE,
                (payload, context) -> context.server().execute(() -> payload.onServerReceived(context.server(), context.player()))
        );
    }

    public static <T extends Message> void sendTo(ServerPlayer player, T message) {
        ServerPlayNetworking.send(player, message);
    }

    /**
     * Sends menu-specific data to the given player.
     */
    public static void sendMenuData(ServerPlayer player, MenuDataPayload payload) {
        // Relies on MenuDataPayload having been registered as clientbound in register.
        ServerPlayNetworking.send(player, payload);
    }
}
