/*
 * Loads the global loot modifiers from an in-memory data pack and checks which ones are kept and
 * what they add to loot. The pack is loaded once, in this order: the loader is started, a test
 * condition is registered, the resource reload runs, and then server starting fires. Of the five
 * files, two add the pitaya and should be kept; the guarded one is the one that never adds,
 * because its condition fails. The file with an unknown item and the file with an unknown type are
 * dropped, and the entries file adds none. A second test checks that a table roll delivers its own
 * items, then the modifier items once.
 */
package com.soltevan.occultism.fabric.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.soltevan.occultism.registry.OccultismItems;
import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GlobalLootModifiersTest {
    /** A loot predicate that never passes, as a data pack could name one. */
    record Never() implements LootItemCondition {
        /**
         * A unit codec, so a condition naming this type decodes to a new Never with no further
         * fields.
         */
        static final LootItemConditionType TYPE = new LootItemConditionType(MapCodec.unit(new Never()));

        @Override
        public LootItemConditionType getType() {
            return TYPE;
        }

        @Override
        public boolean test(LootContext context) {
            return false;
        }
    }

    private static Resource json(String text) {
        // Each call to open gives a new reader over the same text.
        return () -> new BufferedReader(new StringReader(text));
    }

    @BeforeAll
    static void loadTheDataPack() throws Exception {
        FabricLoaderImpl.main(new String[] {"server"});
        // Registered before the reload, so the files can name test:never as their condition.
        Registry.register(BuiltInRegistries.LOOT_CONDITION_TYPE, Identifier.fromNamespaceAndPath("test", "never"), Never.TYPE);
        Map<Identifier, Resource> files = Map.of(
                Identifier.fromNamespaceAndPath("occultism", "loot_modifiers/pitaya.json"),
                json("{\"type\": \"occultism:add_item\", \"item\": \"occultism:pitaya\", \"count\": 2}"),
                Identifier.fromNamespaceAndPath("occultism", "loot_modifiers/never.json"),
                json("{\"type\": \"occultism:add_item\", \"item\": \"occultism:tallow_unknown\", \"condition\": {\"condition\": \"test:never\"}}"),
                Identifier.fromNamespaceAndPath("occultism", "loot_modifiers/guarded.json"),
                json("{\"type\": \"occultism:add_item\", \"item\": \"occultism:pitaya\", \"condition\": {\"condition\": \"test:never\"}}"),
                Identifier.fromNamespaceAndPath("occultism", "loot_modifiers/other.json"),
                json("{\"type\": \"test:something_else\", \"item\": \"occultism:pitaya\"}"),
                Identifier.fromNamespaceAndPath("occultism", "loot_modifiers/global_loot_modifiers.json"),
                json("{\"entries\": []}"));
        // Lists the files whose path starts with the requested folder plus a slash and that pass
        // the filter. For example, "loot_modifiers" matches "loot_modifiers/pitaya.json".
        ResourceManagerHelper.get(PackType.SERVER_DATA).reload((path, filter) -> files.entrySet().stream()
                .filter(entry -> entry.getKey().getPath().startsWith(path + "/") && filter.test(entry.getKey()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)));
        // Fired after the reload, and the counts and rolls below are read after this event.
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(new MinecraftServer());
    }

    @Test
    void modifiersFromTheDataPackAddTheirItemWhenTheirConditionPasses() {
        // The unknown item and the other type are left out; the guarded one is kept but never adds.
        assertEquals(2, GlobalLootModifiers.loadedCount());
        // Starting from empty loot, only the unconditional modifier adds: one pitaya stack of 2.
        ObjectArrayList<ItemStack> loot = GlobalLootModifiers.apply(new ObjectArrayList<>(), new LootContext());
        assertEquals(1, loot.size());
        assertEquals(OccultismItems.PITAYA.get(), loot.get(0).getItem());
        assertEquals(2, loot.get(0).getCount());
    }

    @Test
    void aLootRollDeliversItsItemsWithTheModifiersAddedOnce() {
        // A table whose raw roll gives one stack of 3 diamonds.
        var table = new LootTable(List.of(new ItemStack(Items.DIAMOND, 3)));
        List<ItemStack> delivered = new ArrayList<>();
        // As the loot table mixin does around the raw roll of getRandomItems.
        GlobalLootModifiers.rollAndApply(new LootContext(), delivered::add, rolled -> table.getRandomItemsRaw(new LootContext(), rolled));
        // The rolled diamonds come first and the pitaya is added once after them, giving "3
        // minecraft:diamond" then "2 occultism:pitaya".
        assertEquals(List.of("3 minecraft:diamond", "2 occultism:pitaya"), delivered.stream().map(ItemStack::toString).toList());
    }
}
