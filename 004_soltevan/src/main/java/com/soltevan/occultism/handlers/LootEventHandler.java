package com.soltevan.occultism.handlers;

import com.soltevan.occultism.fabric.event.entity.living.LivingDeathEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingDropsEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingExperienceDropEvent;
import com.soltevan.occultism.fabric.event.entity.player.ItemEntityPickupEvent;
import com.soltevan.occultism.fabric.event.level.block.BreakBlockEvent;

/**
 * Occultism's extra drops. The content they drop is not part of this code base, so each listener has nothing
 * to act on yet.
 */
public class LootEventHandler {
    public static void onExpDrop(LivingExperienceDropEvent event) {
    }

    public static void giveStoneToBlacksmith(ItemEntityPickupEvent.Pre event) {
    }

    public static void breakSpecialBlocks(BreakBlockEvent event) {
    }

    public static void handleCapturing(LivingDropsEvent event) {
    }

    public static void playerHead(LivingDeathEvent event) {
    }
}
