/*
 * Adds extra item stacks to generated loot according to datapack files. The work happens in two
 * stages that share static state. First the resource reload listener reads every JSON file under
 * loot_modifiers into raw (identifier, JSON) pairs. Then the server lifecycle hooks decode those
 * pairs against the live registries into active modifiers, because conditions need registry
 * access. apply and rollAndApply read a snapshot of the active list and append one stack for each
 * modifier whose condition passes or is absent. A file that fails at either stage is logged and
 * dropped, and the rest still load.
 */
package com.soltevan.occultism.fabric.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.fabric.util.PortVerification;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Global loot modifiers of type {@code occultism:add_item}, read from the
 * {@code loot_modifiers} datapack directory. Other types are ignored, and the
 * {@code global_loot_modifiers.json} list files are skipped. Conditions are
 * plain vanilla {@link LootItemCondition loot predicates}.
 */
public final class GlobalLootModifiers implements IdentifiableResourceReloadListener, ResourceManagerReloadListener {

    private static final Identifier ID = Identifier.fromNamespaceAndPath("occultism",
            "global_loot_modifiers");
    private static final String MODIFIER_DIR = "loot_modifiers";

    /**
     * Both lists are replaced wholesale with immutable copies rather than changed in place.
     * Combined with volatile, this lets loot code read one consistent list while a reload builds
     * the next one.
     */
    private static volatile List<AddItemModifier> active = List.of();
    private static volatile List<Map.Entry<Identifier, JsonObject>> raw = List.of();

    public static int loadedCount() {
        return active.size();
    }

    /**
     * Decoding reads raw, so it runs after resource loading: once when the server starts and again
     * at the end of every datapack reload, whether or not the reload succeeded.
     */
    public static void init() {
        ResourceManagerHelper.get(PackType.SERVER_DATA).registerReloadListener(new GlobalLootModifiers());
        ServerLifecycleEvents.SERVER_STARTING.register(
                server -> decode(server.registryAccess()));
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register(
                (server, manager, success) -> decode(server.registryAccess()));
    }

    // Conditions are registry-dependent, so they are decoded against the live
    // RegistryOps. Re-run on server start and datapack reload.
    private static void decode(HolderLookup.Provider registries) {
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, registries);
        List<AddItemModifier> loaded = new ArrayList<>();
        // Each entry is decoded on its own. A missing type or item field, or a condition the codec
        // rejects, throws and skips only that entry.
        for (Map.Entry<Identifier, JsonObject> entry : raw) {
            try {
                AddItemModifier modifier = parse(entry.getValue(), ops);
                if (modifier != null)
                    loaded.add(modifier);
            } catch (Exception e) {
                Occultism.LOGGER.error("Could not read loot modifier {}", entry.getKey(), e);
            }
        }
        // Replaces the whole set, so a modifier removed from the datapack disappears after the
        // next decode, and entries that failed to decode leave no trace.
        active = List.copyOf(loaded);
        Occultism.LOGGER.info("Loaded {} global loot modifiers.", active.size());
    }

    @Override
    public Identifier getFabricId() {
        return ID;
    }

    @Override
    public void onResourceManagerReload(ResourceManager manager) {
        List<Map.Entry<Identifier, JsonObject>> files = new ArrayList<>();
        for (Map.Entry<Identifier, Resource> entry : manager
                .listResources(MODIFIER_DIR, path -> path.getPath().endsWith(".json"))
                .entrySet()) {
            Identifier file = entry.getKey();
            String filePath = file.getPath();
            // Skips list files at any depth. For example,
            // loot_modifiers/global_loot_modifiers.json is skipped, as is
            // loot_modifiers/sub/global_loot_modifiers.json.
            if (filePath.endsWith("/" + ID.getPath() + ".json"))
                continue;

            // Removes the directory prefix and its slash (14 + 1 characters) and the
            // five-character .json suffix. For example, occultism:loot_modifiers/foo/bar.json
            // becomes occultism:foo/bar, which is the key used in log messages.
            Identifier id = Identifier.fromNamespaceAndPath(
                    file.getNamespace(),
                    filePath.substring(MODIFIER_DIR.length() + 1, filePath.length() - ".json".length()));

            // A file that cannot be opened or is not valid JSON is logged and left out; the other
            // files are still collected.
            try (BufferedReader reader = entry.getValue().openAsReader()) {
                files.add(Map.entry(id, GsonHelper.parse(reader)));
            } catch (Exception e) {
                Occultism.LOGGER.error("Could not read loot modifier {}", id, e);
            }
        }

        // Stores only the parsed JSON; nothing becomes active until decode runs again.
        raw = List.copyOf(files);
    }

    private static AddItemModifier parse(JsonObject json, RegistryOps<JsonElement> ops) {
        String type = GsonHelper.getAsString(json, "type");
        // Compares the type against the full string form occultism:add_item. Any other value,
        // including a differently written identifier, leads to a null return, which decode
        // silently drops.
        if (!Identifier.fromNamespaceAndPath("occultism", "add_item").toString().equals(type)) {
            Occultism.LOGGER.warn("Ignoring loot modifier of unsupported type '{}'", type);
            return null;
        }
        // An absent condition is stored as empty and means the item is always added. A condition
        // that is present but does not decode throws here instead.
        Optional<Holder<LootItemCondition>> condition = json.has("condition")
                ? Optional.of(LootItemCondition.CODEC.parse(ops, json.get("condition")).getOrThrow())
                : Optional.empty();
        Identifier itemId = Identifier.parse(GsonHelper.getAsString(json, "item"));
        // A missing item resolves to minecraft:air and is skipped, keeping
        // a bad id from crashing the game.
        Item item = BuiltInRegistries.ITEM.getValue(itemId);
        // Count defaults to 1 when the field is missing.
        int count = GsonHelper.getAsInt(json, "count", 1);
        if (item == Items.AIR) {
            Occultism.LOGGER.warn("Loot modifier refers to unknown item '{}', ignoring it", itemId);
            return null;
        }
        return new AddItemModifier(condition, item, count);
    }

    /**
     * Applies all active modifiers to the generated loot.
     */
    public static ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
        List<AddItemModifier> modifiers = active; // snapshot; a reload may replace the list
        // Returns the same list untouched when nothing is loaded; otherwise the list is changed in
        // place and also returned.
        if (modifiers.isEmpty())
            return loot;
        for (AddItemModifier modifier : modifiers) {
            modifier.apply(loot, context);
        }
        return loot;
    }

    /**
     * Collects what {@code roll} delivers, applies the active modifiers to it once, then hands every stack to
     * {@code output}; the loot table mixin rolls each delivering {@code getRandomItems} call through here.
     */
    public static void rollAndApply(LootContext context, Consumer<ItemStack> output, Consumer<Consumer<ItemStack>> roll) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        // The rolled stacks go into a fresh list first, so modifier stacks are appended after them
        // and output receives the rolled loot before the added items.
        roll.accept(loot::add);
        apply(loot, context).forEach(output);
    }

    public record AddItemModifier(Optional<Holder<LootItemCondition>> condition, Item item, int count) {
        void apply(ObjectArrayList<ItemStack> loot, LootContext context) {
            // Only a present condition that fails blocks the addition. Otherwise exactly one stack
            // is appended; for example, count 3 adds a single stack of three items.
            if (condition.isPresent() && !condition.get().value().test(context)) {
                PortVerification.log("loot", "{} x{} not added - condition rejected",
                        BuiltInRegistries.ITEM.getKey(item), count);
                return;
            }
            PortVerification.log("loot", "adding {} x{} - condition passed",
                    BuiltInRegistries.ITEM.getKey(item), count);
            loot.add(new ItemStack(item, count));
        }
    }
}
