package com.soltevan.occultism.handlers;

import com.soltevan.occultism.fabric.entity.XpOrbTargetingEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingIncomingDamageEvent;
import com.soltevan.occultism.fabric.event.entity.player.PlayerInteractEvent;
import com.soltevan.occultism.fabric.event.entity.player.PlayerXpEvent;

/**
 * Occultism's reactions to what players do. The items and blocks they react to are not part of this code
 * base, so each listener has nothing to act on yet.
 */
public class PlayerEventHandler {
    public static void onPlayerRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
    }

    public static void onPlayerRightClickEntity(PlayerInteractEvent.EntityInteract event) {
    }

    public static void spiritIesniumDamage(LivingIncomingDamageEvent event) {
    }

    public static void xpMagnetic(XpOrbTargetingEvent event) {
    }

    public static void xpMagnetic(PlayerXpEvent.PickupXp event) {
    }
}
