/*
 * Registers compost chances and furnace fuel burn times for mod items through Fabric API. init
 * runs both steps: compost chances are added to the registry at once, while fuel values are added
 * by a listener that runs whenever the fuel map is built.
 */
package com.soltevan.occultism.fabric.common;

import com.soltevan.occultism.registry.OccultismBlocks;
import com.soltevan.occultism.registry.OccultismItems;

import net.fabricmc.fabric.api.registry.CompostableRegistry;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.world.item.Item;

/**
 * Registers compostables and furnace fuels programmatically via Fabric API.
 */
public final class NeoForgeDataMaps {

    private NeoForgeDataMaps() {
    }

    public static void init() {
        registerCompostables();
        registerFurnaceFuels();
    }

    private static void registerCompostables() {
        // Seeds, leaves and saplings get a 0.3 chance, meaning each item put into a composter has
        // a 30% chance to raise its fill level by one.
        compostable(OccultismItems.DATURA_SEEDS.get(), 0.3F);
        compostable(OccultismBlocks.OTHERWORLD_LEAVES.get().asItem(), 0.3F);
        compostable(OccultismBlocks.OTHERWORLD_LEAVES_NATURAL.get().asItem(), 0.3F);
        compostable(OccultismBlocks.OTHERWORLD_SAPLING.get().asItem(), 0.3F);
        compostable(OccultismBlocks.OTHERWORLD_SAPLING_NATURAL.get().asItem(), 0.3F);

        // Fruit and flowers get the higher 0.65 chance.
        compostable(OccultismItems.DATURA.get(), 0.65F);
        compostable(OccultismItems.PITAYA.get(), 0.65F);
        compostable(OccultismBlocks.OTHERFLOWER.get().asItem(), 0.65F);
        compostable(OccultismBlocks.OTHERFLOWER_NATURAL.get().asItem(), 0.65F);
    }

    private static void registerFurnaceFuels() {
        // The items are looked up inside the listener, so they are resolved each time the fuel map
        // is built rather than when init runs.
        FuelValueEvents.BUILD.register((builder, context) -> {
            // The value is a burn time in ticks; 200 ticks is enough to smelt one item.
            builder.add(OccultismItems.MINING_DIMENSION_CORE_PIECE.get(), 200);
            builder.add(OccultismItems.FLAMING_PASTE.get(), 200);
        });
    }

    private static void compostable(Item item, float chance) {
        CompostableRegistry.INSTANCE.add(item, chance);
    }
}
