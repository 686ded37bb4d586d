// Stand-in for the Fabric API (host): called when a player is copied into a new one.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayerEvents {
    public static final Event<CopyFrom> COPY_FROM = EventFactory.createArrayBacked(CopyFrom.class,
            listeners -> (oldPlayer, newPlayer, alive) -> listeners.forEach(l -> l.copyFromPlayer(oldPlayer, newPlayer, alive)));

    private ServerPlayerEvents() {
    }

    @FunctionalInterface
    public interface CopyFrom {
        void copyFromPlayer(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive);
    }
}
