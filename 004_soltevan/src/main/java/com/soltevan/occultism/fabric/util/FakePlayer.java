/*
 * A server player for actions done without a real client: it takes no damage and never harms other
 * players, and its death, ticking, stats, option updates and system messages do nothing. The
 * constructor swaps in a nested packet listener bound to a dummy connection, whose network,
 * teleport and chat methods are empty, so nothing is sent anywhere.
 */
package com.soltevan.occultism.fabric.util;

import com.mojang.authlib.GameProfile;

import io.netty.channel.ChannelFutureListener;

import java.util.Set;

import net.minecraft.network.Connection;
import net.minecraft.network.DisconnectionDetails;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.Stat;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.PositionMoveRotation;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class FakePlayer extends ServerPlayer {

    public FakePlayer(ServerLevel level, GameProfile profile) {
        super(level.getServer(), level, profile, ClientInformation.createDefault());
        // Replaced after super so that anything sent to this player reaches the no-op handler
        // below instead of a network channel.
        this.connection = new FakePlayerNetHandler(level.getServer(), this);
    }

    @Override
    public void sendSystemMessage(Component component) {
        // no chat messages
    }

    public void awardStat(Stat<?> stat, int amount) {
        // do nothing
    }

    /**
     * Returns true for every level and damage source, so damage is refused before it applies.
     */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return true;
    }

    @Override
    public boolean canHarmPlayer(Player other) {
        return false;
    }

    public void die(DamageSource damageSource) {
        // no dying
    }

    /**
     * Empty, so this player's per-tick updates never run.
     */
    public void tick() {
        // no ticking
    }

    public void updateOptions(ClientInformation options) {
    }

    @Nullable
    public MinecraftServer getServer() {
        // Looked up through ServerLifecycleHooks, not taken from the level given to the
        // constructor; it may return null, as annotated.
        return ServerLifecycleHooks.getCurrentServer();
    }

    private static class FakePlayerNetHandler extends ServerGamePacketListenerImpl {
        /**
         * One connection object is shared by every fake player handler and is never opened.
         */
        private static final Connection DUMMY_CONNECTION = new Connection(PacketFlow.CLIENTBOUND);

        FakePlayerNetHandler(MinecraftServer server, ServerPlayer player) {
            super(server, DUMMY_CONNECTION, player, CommonListenerCookie.createInitial(player.getGameProfile(), false));
        }

        public void tick() {
        }

        public void resetPosition() {
        }

        public void disconnect(Component reason) {
        }

        public void onDisconnect(DisconnectionDetails details) {
        }

        /**
         * Drops each packet, so nothing is written to the unopened dummy connection.
         */
        @Override
        public void send(Packet<?> packet) {
        }

        public void send(Packet<?> packet, @Nullable ChannelFutureListener listener) {
        }

        public void teleport(double x, double y, double z, float yaw, float pitch) {
        }

        public void teleport(PositionMoveRotation posMoveRot, Set<Relative> relatives) {
        }

        public void ackBlockChangesUpTo(int sequenceNumber) {
        }

        public void sendPlayerChatMessage(PlayerChatMessage chatMsg, ChatType.Bound boundChatType) {
        }

        public void sendDisguisedChatMessage(Component message, ChatType.Bound boundChatType) {
        }
    }
}
