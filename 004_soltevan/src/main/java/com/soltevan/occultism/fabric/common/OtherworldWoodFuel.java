/*
 * Copies oak cooking fuel onto otherworld wood items by registering one listener with Fabric's
 * default item component event. When that event fires, the listener rebuilds the otherworld-to-oak
 * map. For each pair it reads the oak item's cooking fuel component and sets the same value on the
 * otherworld item's default components, so an otherworld slab burns like an oak slab. init has to
 * run before that event fires, since a later registration cannot change components that were
 * already computed.
 */
package com.soltevan.occultism.fabric.common;

import com.soltevan.occultism.registry.OccultismBlocks;
import com.soltevan.occultism.registry.OccultismItems;

import java.util.Map;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.level.ItemLike;

/**
 * Gives every otherworld wood item the cooking fuel component of its regular oak counterpart.
 */
public final class OtherworldWoodFuel {

    private OtherworldWoodFuel() {}

    /**
     * Registers the default component modification that copies the fuel values.
     */
    public static void init() {
        // The work happens when default components are computed, not when init runs.
        DefaultItemComponentEvents.MODIFY.register(context ->
                pairs().forEach((otherworld, regular) -> {
                    // Reads the oak item's fuel as it stands when the listener runs; for example,
                    // OTHERPLANKS_SLAB gets whatever value OAK_SLAB holds at that point.
                    CookingFuel fuel = regular.components().get(DataComponents.COOKING_FUEL);
                    // An oak item with no fuel component leaves its otherworld counterpart
                    // untouched.
                    if (fuel != null) {
                        // modify sets only the fuel component, keeping the item's other components
                        context.modify(otherworld.asItem(), builder -> builder.set(DataComponents.COOKING_FUEL, fuel));
                    }
                }));
    }

    /**
     * Builds a new immutable map on every call and resolves each registry entry through get() each
     * time. Keys that are blocks only become items through asItem() in the listener.
     */
    public static Map<ItemLike, Item> pairs() {
        // Map.ofEntries rejects duplicate keys, so each otherworld entry appears once. An oak item
        // may serve several entries, as OAK_LOG does for both otherworld logs. The map's iteration
        // order is unspecified.
        return Map.ofEntries(
                Map.entry(OccultismBlocks.OTHERWORLD_LOG.get(), Items.OAK_LOG),
                Map.entry(OccultismBlocks.OTHERWORLD_LOG_NATURAL.get(), Items.OAK_LOG),
                Map.entry(OccultismBlocks.STRIPPED_OTHERWORLD_LOG.get(), Items.STRIPPED_OAK_LOG),
                Map.entry(OccultismBlocks.STRIPPED_OTHERWORLD_LOG_NATURAL.get(), Items.STRIPPED_OAK_LOG),
                Map.entry(OccultismBlocks.OTHERWORLD_WOOD.get(), Items.OAK_WOOD),
                Map.entry(OccultismBlocks.STRIPPED_OTHERWORLD_WOOD.get(), Items.STRIPPED_OAK_WOOD),
                Map.entry(OccultismBlocks.OTHERPLANKS.get(), Items.OAK_PLANKS),
                Map.entry(OccultismBlocks.OTHERPLANKS_STAIRS.get(), Items.OAK_STAIRS),
                Map.entry(OccultismBlocks.OTHERPLANKS_SLAB.get(), Items.OAK_SLAB),
                Map.entry(OccultismBlocks.OTHERPLANKS_FENCE.get(), Items.OAK_FENCE),
                Map.entry(OccultismBlocks.OTHERPLANKS_FENCE_GATE.get(), Items.OAK_FENCE_GATE),
                Map.entry(OccultismBlocks.OTHERPLANKS_DOOR.get(), Items.OAK_DOOR),
                Map.entry(OccultismBlocks.OTHERPLANKS_TRAPDOOR.get(), Items.OAK_TRAPDOOR),
                Map.entry(OccultismBlocks.OTHERPLANKS_BUTTON.get(), Items.OAK_BUTTON),
                Map.entry(OccultismBlocks.OTHERPLANKS_PRESSURE_PLATE.get(), Items.OAK_PRESSURE_PLATE),
                Map.entry(OccultismBlocks.OTHERPLANKS_SHELF.get(), Items.OAK_SHELF),
                Map.entry(OccultismBlocks.OTHERWORLD_SAPLING.get(), Items.OAK_SAPLING),
                Map.entry(OccultismBlocks.OTHERWORLD_SAPLING_NATURAL.get(), Items.OAK_SAPLING),
                Map.entry(OccultismItems.OTHERPLANKS_SIGN.get(), Items.OAK_SIGN),
                Map.entry(OccultismItems.OTHERPLANKS_HANGING_SIGN.get(), Items.OAK_HANGING_SIGN),
                Map.entry(OccultismItems.OTHERPLANKS_BOAT.get(), Items.OAK_BOAT),
                Map.entry(OccultismItems.OTHERPLANKS_BOAT_CHEST.get(), Items.OAK_CHEST_BOAT));
    }
}
