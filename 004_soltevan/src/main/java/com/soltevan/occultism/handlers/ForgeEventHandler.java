package com.soltevan.occultism.handlers;

import com.soltevan.occultism.fabric.event.RegisterCommandsEvent;
import com.soltevan.occultism.fabric.event.entity.living.FinalizeSpawnEvent;

/**
 * Occultism's commands and its wandering trader trades. Neither is part of this code base, so each listener
 * has nothing to act on yet.
 */
public class ForgeEventHandler {
    public static void registerCommands(RegisterCommandsEvent event) {
    }

    public static void onTraderSpawn(FinalizeSpawnEvent event) {
    }
}
