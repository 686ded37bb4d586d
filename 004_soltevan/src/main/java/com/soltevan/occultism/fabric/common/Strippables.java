/*
 * init finds the json inside the occultism mod container and parses its "values" object. It
 * registers each log-to-stripped pair with Fabric's stripping helper and then logs how many
 * succeeded. A missing file logs an error and returns at once. A read or parse failure also logs
 * an error and stops, leaving any pairs registered before it in place and skipping the count.
 */
package com.soltevan.occultism.fabric.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltevan.occultism.Occultism;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.item.v1.BlockTransformerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/**
 * Registers axe stripping from NeoForge's strippables data-map json bundled in the mod jar:
 * "values" holds one entry per log block, value = { stripped_block }. An unresolvable id is
 * logged and the entry skipped rather than throwing.
 */
public final class Strippables {

    private static final String DATA_MAP = "data/neoforge/data_maps/block/strippables.json";

    public static void init() {
        Optional<Path> file = FabricLoader.getInstance().getModContainer("occultism")
                .flatMap(mod -> mod.findPath(DATA_MAP));
        if (file.isEmpty()) {
            Occultism.LOGGER.error("[strippables] {} is missing from the jar - otherworld logs will not strip", DATA_MAP);
            return;
        }
        int registered = 0;
        try (Reader reader = Files.newBufferedReader(file.get())) {
            JsonObject values = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("values");
            for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
                // Identifier.parse throws on a malformed id, and so does a value without a
                // "stripped_block" string. The catch below treats either as a read failure and
                // abandons the remaining entries.
                Block log = BuiltInRegistries.BLOCK.getValue(Identifier.parse(entry.getKey()));
                Block stripped = BuiltInRegistries.BLOCK.getValue(Identifier.parse(
                        entry.getValue().getAsJsonObject().get("stripped_block").getAsString()));
                // Checking for air as well as null means an id that resolves to air counts as
                // unknown and is only logged.
                if (log == null || stripped == null || log.defaultBlockState().isAir() || stripped.defaultBlockState().isAir()) {
                    Occultism.LOGGER.error("[strippables] unknown block in {}: {}", DATA_MAP, entry.getKey());
                    continue;
                }
                BlockTransformerHelper.registerStripping(log, stripped);
                registered++;
            }
        } catch (Exception e) {
            Occultism.LOGGER.error("[strippables] could not read {}", DATA_MAP, e);
            return;
        }
        Occultism.LOGGER.info("[strippables] {} otherworld blocks strippable with an axe", registered);
    }

    private Strippables() {}
}
