// Stand-in for Minecraft (host): a player on the server. What is sent to it is kept in order, and
// each menu it opens gets the next container id.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** The payloads sent to this player, oldest first. */
    public final List<CustomPacketPayload> sentPayloads = new ArrayList<>();
    /** The menus this player opened, oldest first. */
    public final List<MenuProvider> openedMenus = new ArrayList<>();

    public ServerGamePacketListenerImpl connection;
    private final MinecraftServer server;
    private final GameProfile profile;

    public ServerPlayer() {
        this.server = new MinecraftServer();
        this.profile = new GameProfile(UUID.randomUUID(), "Player");
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation information) {
        super(level);
        this.server = server;
        this.profile = profile;
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    public GameProfile getGameProfile() {
        return this.profile;
    }

    public void sendSystemMessage(Component message) {
    }

    public OptionalInt openMenu(MenuProvider provider) {
        this.openedMenus.add(provider);
        return OptionalInt.of(this.openedMenus.size());
    }
}
