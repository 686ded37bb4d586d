package com.soltevan.occultism.handlers;

import com.soltevan.occultism.fabric.event.OnDatapackSyncEvent;
import com.soltevan.occultism.fabric.event.RegisterCommandsEvent;
import com.soltevan.occultism.fabric.event.entity.living.FinalizeSpawnEvent;
import com.soltevan.occultism.registry.OccultismRecipes;

/**
 * Occultism's commands, its wandering trader trades and the recipe sync to clients. The commands and trades
 * are not part of this code base, so those listeners have nothing to act on yet.
 */
public class ForgeEventHandler {
    /** Sends Occultism's recipes to the players the sync is for, for the client's recipe manager. */
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        event.sendRecipes(OccultismRecipes.SPIRIT_FIRE_TYPE.get(), OccultismRecipes.CRUSHING_TYPE.get(),
                OccultismRecipes.CRYSTALLIZE_TYPE.get(), OccultismRecipes.SPIRIT_TRADE_TYPE.get(),
                OccultismRecipes.MINER_TYPE.get(), OccultismRecipes.RITUAL_TYPE.get());
    }

    public static void registerCommands(RegisterCommandsEvent event) {
    }

    public static void onTraderSpawn(FinalizeSpawnEvent event) {
    }
}
