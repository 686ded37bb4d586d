package com.soltevan.occultism.registry;

import com.soltevan.occultism.fabric.event.entity.EntityJoinLevelEvent;
import com.soltevan.occultism.fabric.event.entity.player.PlayerEvent;

/**
 * Occultism's stored player and entity data. The data is not part of this code base, so its listeners have
 * nothing to act on yet.
 */
public class OccultismDataStorage {
    public static void onPlayerClone(PlayerEvent.Clone event) {
    }

    public static void onJoinWorld(EntityJoinLevelEvent event) {
    }
}
