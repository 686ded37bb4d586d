/*
 * Holds the mod id and the shared logger, and runs the common setup as one fixed sequence of
 * static calls. init first runs PortVerification, then registers blocks, items, effects, recipe
 * types and recipe serializers. It then wires the port's strippables, fuel, data maps, conditions,
 * attachments, accessories, capability fallbacks, loot modifiers, biome modifications and event
 * dispatch. Last come the networking, menu type and particle type registries. The class keeps no
 * state of its own, so each call to init repeats every step.
 */
package com.soltevan.occultism;

import com.soltevan.codedefinedgui.internal.network.Networking;
import com.soltevan.codedefinedgui.internal.registry.MenuTypesRegistry;
import com.soltevan.magicparticleslib.registry.ParticleTypeRegistry;
import com.soltevan.occultism.fabric.attachment.NeoForgeAttachments;
import com.soltevan.occultism.fabric.capabilities.Capabilities;
import com.soltevan.occultism.fabric.common.NeoForgeDataMaps;
import com.soltevan.occultism.fabric.common.NeoForgeMod;
import com.soltevan.occultism.fabric.common.OtherworldWoodFuel;
import com.soltevan.occultism.fabric.common.Strippables;
import com.soltevan.occultism.fabric.common.conditions.NeoForgeConditions;
import com.soltevan.occultism.fabric.event.OccultismEventDispatch;
import com.soltevan.occultism.fabric.loot.GlobalLootModifiers;
import com.soltevan.occultism.fabric.util.PortVerification;
import com.soltevan.occultism.fabric.worldgen.OccultismBiomeModifications;
import com.soltevan.occultism.integration.accessory.AccessoryApis;
import com.soltevan.occultism.registry.OccultismBlocks;
import com.soltevan.occultism.registry.OccultismEffects;
import com.soltevan.occultism.registry.OccultismItems;
import com.soltevan.occultism.registry.OccultismRecipes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common side of the mod: its logger, and the common setup that the Fabric entry point runs.
 */
public class Occultism {
    public static final String MODID = "occultism";
    /**
     * Named after MODID, so every line it logs carries the mod id as its logger name.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    /**
     * Private constructor, so the class serves only through its static members.
     */
    private Occultism() {
    }

    /**
     * Joins the common parts that nothing else starts.
     */
    public static void init() {
        // Runs before any registry call below.
        PortVerification.init();
        OccultismBlocks.BLOCKS.register();
        OccultismItems.ITEMS.register();
        OccultismEffects.EFFECTS.register();
        // Recipe types are registered one step before their serializers.
        OccultismRecipes.RECIPE_TYPES.register();
        OccultismRecipes.RECIPE_SERIALIZERS.register();
        Strippables.init();
        OtherworldWoodFuel.init();
        NeoForgeDataMaps.init();
        NeoForgeConditions.register();
        NeoForgeAttachments.init();
        NeoForgeMod.init();
        AccessoryApis.init();
        Capabilities.registerFallbacks();
        GlobalLootModifiers.init();
        OccultismBiomeModifications.init();
        // The dispatch's init runs before its handlers are registered; they are two separate calls
        // in this order.
        OccultismEventDispatch.init();
        OccultismEventDispatch.registerHandlers();
        Networking.register();
        MenuTypesRegistry.register();
        ParticleTypeRegistry.register();
    }
}
