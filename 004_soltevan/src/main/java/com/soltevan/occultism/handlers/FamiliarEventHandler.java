/*
 * Static listeners, each taking the event object for one living, player, block or growth event.
 * All bodies are empty, so each event reaches later listeners unchanged, and the methods share no
 * state.
 */
package com.soltevan.occultism.handlers;

import com.soltevan.occultism.fabric.event.entity.living.EndermanAngerEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingChangeTargetEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingDeathEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingHealEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingIncomingDamageEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingUseTotemEvent;
import com.soltevan.occultism.fabric.event.entity.living.MobEffectEvent;
import com.soltevan.occultism.fabric.event.entity.player.AttackEntityEvent;
import com.soltevan.occultism.fabric.event.entity.player.PlayerEvent;
import com.soltevan.occultism.fabric.event.level.BlockEvent;
import com.soltevan.occultism.fabric.event.level.BlockGrowFeatureEvent;

/**
 * The familiars' effects on the world. The familiars are not part of this code base, so each listener has
 * nothing to act on yet.
 */
public class FamiliarEventHandler {
    public static void beaverFindTree(BlockGrowFeatureEvent event) {
    }

    /**
     * Takes the same BreakSpeed event type as greedyHarvest, so both can be registered on that one
     * event type.
     */
    public static void beaverHarvest(PlayerEvent.BreakSpeed event) {
    }

    public static void greedyHarvest(PlayerEvent.BreakSpeed event) {
    }

    public static void keepFarmland_FAMILIAR(BlockEvent.FarmlandTrampleEvent event) {
    }

    public static void headlessEndermanEvent(EndermanAngerEvent event) {
    }

    public static void familiarFriends(LivingChangeTargetEvent event) {
    }

    public static void familiarEffectsImmunity(MobEffectEvent.Applicable event) {
    }

    public static void fairyExtraHeal(LivingHealEvent event) {
    }

    public static void livingIncomingDamageEvent(LivingIncomingDamageEvent event) {
    }

    public static void beaverCreaking(AttackEntityEvent event) {
    }

    public static void livingDeathEvent(LivingDeathEvent event) {
    }

    /**
     * First of two wingnisPower overloads, told apart only by parameter type. A method reference
     * to wingnisPower resolves to this one where the target expects a LivingDeathEvent listener,
     * the same type livingDeathEvent takes.
     */
    public static void wingnisPower(LivingDeathEvent event) {
    }

    /**
     * Overload for LivingUseTotemEvent, the same event type that birdTransform takes.
     */
    public static void wingnisPower(LivingUseTotemEvent event) {
    }

    public static void birdTransform(LivingUseTotemEvent event) {
    }
}
