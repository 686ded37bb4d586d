// Stand-in for Minecraft (host): a player on the server. What is sent to it is kept in order, and
// each menu it opens gets the next container id.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** The payloads sent to this player, oldest first. */
    public final List<CustomPacketPayload> sentPayloads = new ArrayList<>();
    /** The menus this player opened, oldest first. */
    public final List<MenuProvider> openedMenus = new ArrayList<>();

    public OptionalInt openMenu(MenuProvider provider) {
        this.openedMenus.add(provider);
        return OptionalInt.of(this.openedMenus.size());
    }
}
