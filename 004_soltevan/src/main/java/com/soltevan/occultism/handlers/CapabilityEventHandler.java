package com.soltevan.occultism.handlers;

import com.soltevan.occultism.fabric.event.entity.EntityJoinLevelEvent;
import com.soltevan.occultism.fabric.event.tick.PlayerTickEvent;

/**
 * Keeps the data that Occultism attaches to players and entities up to date. The data it tends is not part of
 * this code base, so each listener has nothing to act on yet.
 */
public class CapabilityEventHandler {
    public static void onPlayerTick(PlayerTickEvent.Post event) {
    }

    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
    }
}
