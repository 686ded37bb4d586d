/*
 * Checks that, after init, the hooks hold the server passed to the SERVER_STARTING event and go
 * back to null on SERVER_STOPPED; init must run before the events are invoked.
 */
package com.soltevan.occultism.fabric.util;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ServerLifecycleHooksTest {
    @Test
    void tracksTheServerFromStartingToStopped() {
        ServerLifecycleHooks.init();
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        assertSame(server, ServerLifecycleHooks.getCurrentServer());
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
        assertNull(ServerLifecycleHooks.getCurrentServer());
    }
}
