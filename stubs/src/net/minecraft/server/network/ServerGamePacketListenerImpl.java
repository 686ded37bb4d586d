// Stand-in for Minecraft (host): a player's connection to the server.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player, CommonListenerCookie cookie) {
        this(player);
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * Drops the packet here, unlike Minecraft, which sends it to the client.
     */
    public void send(Packet<?> packet) {
    }
}
