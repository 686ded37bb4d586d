// Stand-in for the Fabric API (host): client connection callbacks.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.Minecraft;

public final class ClientPlayConnectionEvents {
    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class,
            listeners -> (handler, client) -> listeners.forEach(l -> l.onPlayDisconnect(handler, client)));

    private ClientPlayConnectionEvents() {
    }

    @FunctionalInterface
    public interface Disconnect {
        /**
         * The Fabric API passes the client's ClientPacketListener here; this stub accepts any
         * Object.
         */
        void onPlayDisconnect(Object handler, Minecraft client);
    }
}
