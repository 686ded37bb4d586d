package com.soltevan.occultism.fabric.network.handling;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.world.entity.player.Player;

/**
 * NeoForge-shaped view of a Fabric play networking context, handed to payload handlers.
 */
public interface IPayloadContext {
    /**
     * The player that sent the payload on the server, or the local player on the client.
     */
    Player player();

    static IPayloadContext server(ServerPlayNetworking.Context context) {
        return context::player;
    }

    static IPayloadContext client(ClientPlayNetworking.Context context) {
        return context::player;
    }
}
