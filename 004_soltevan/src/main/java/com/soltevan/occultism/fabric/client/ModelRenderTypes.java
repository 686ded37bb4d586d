package com.soltevan.occultism.fabric.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.fabric.registry.DeferredHolder;
import com.soltevan.occultism.registry.OccultismBlocks;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2960;

/// Puts each block into the block render layer its own model JSON asks for.
///
/// The layer is found by reading the blockstate JSON, collecting the models it
/// uses and walking each model's parents for a `render_type`. A block left on
/// the solid layer renders its transparent pixels black, so this goes by the
/// JSON rather than a hand-kept list of transparent blocks.
@Environment(EnvType.CLIENT)
public final class ModelRenderTypes {

    /// The least number of mod blocks expected to get a render layer from their JSON.
    /// Fewer than this means the model JSON is no longer being found, and an error is logged.
    private static final int EXPECTED_MIN = 40;

    private ModelRenderTypes() {
    }

    /**
     * Runs once over every registered mod block. Blocks without a blockstate JSON or without a
     * render_type anywhere in their model chain are skipped and stay on the solid layer.
     */
    public static void apply() {
        // Shared across all blocks so a parent model used by many blocks is read from the jar only
        // once. Missing models are cached as empty objects, so they are not looked up again
        // either.
        var modelCache = new HashMap<String, JsonObject>();

        var applied = 0;
        for (DeferredHolder<class_2248, ? extends class_2248> deferredBlock : OccultismBlocks.BLOCKS.getEntries()) {
            var id = deferredBlock.getId();
            var blockstate = readJson("blockstates", id);
            if (blockstate == null) {
                continue; //no blockstate json means nothing to give a layer to
            }

            String renderType = null;
            for (var modelId : modelsIn(blockstate)) {
                // A fresh seen-set per model keeps cycle detection scoped to one parent chain;
                // sharing it would make a second model that reaches the same parent look like a
                // cycle.
                var found = renderTypeOf(modelId, modelCache, new HashSet<>());
                if (found == null) {
                    continue;
                }
                // Models that name no render type do not count as disagreeing; only two different
                // non-null values trigger the warning.
                if (renderType != null && !renderType.equals(found)) {
                    //Models that disagree keep the first render type found.
                    Occultism.LOGGER.warn("Block {} has models asking for both render types {} and {}; using {}.", id,
                            renderType, found, renderType);
                    continue;
                }
                renderType = found;
            }
            if (renderType == null) {
                continue;
            }

            var renderLayer = layerByName(renderType);
            if (renderLayer == null) {
                //Left on the solid layer, which renders this block's transparent pixels black.
                Occultism.LOGGER.warn(
                        "Block {} asks for unknown render_type \"{}\" - left on the solid layer, which will render its transparent" +
                                " pixels black.",
                        id, renderType);
                continue;
            }

            BlockRenderLayerMap.INSTANCE.putBlock(deferredBlock.get(), renderLayer);
            applied++;
        }

        // Counts only blocks actually put into a layer, not blocks with a blockstate, so an
        // unknown render_type name also lowers the total.
        if (applied < EXPECTED_MIN) {
            Occultism.LOGGER.error(
                    "Only {} blocks got a render layer from their models, expected at least {}. Transparent blocks - chalk" +
                            " glyphs above all - will render black. ModelRenderTypes is no longer finding upstream's model" +
                            " JSON.",
                    applied, EXPECTED_MIN);
        } else {
            Occultism.LOGGER.debug("Applied render layers to {} blocks from their model JSON.", applied);
        }
    }

    private static class_1921 layerByName(String renderType) {
        // Accepts both "cutout" and "minecraft:cutout"; a name in any other namespace falls
        // through to null.
        var path = renderType.startsWith("minecraft:") ? renderType.substring("minecraft:".length()) : renderType;
        return switch (path) {
            case "cutout" -> class_1921.method_23581();
            // Both mipped names map to the same layer, since only one cutout-mipped layer is
            // available here.
            case "cutout_mipped", "cutout_mipped_all" -> class_1921.method_23579();
            case "translucent" -> class_1921.method_23583();
            case "tripwire" -> class_1921.method_29997();
            case "solid" -> class_1921.method_23577();
            default -> null;
        };
    }

    /// The nearest `render_type` in `modelId` and its parents. `null` when no
    /// model in the chain names one.
    private static String renderTypeOf(String modelId, Map<String, JsonObject> modelCache, Set<String> seen) {
        // Returns null on the second visit, so a model whose parent chain loops back gives no
        // render type instead of recursing forever.
        if (!seen.add(modelId)) {
            return null; //cycle - broken JSON, not a layer to take seriously
        }

        var model = modelCache.computeIfAbsent(modelId, id -> {
            // Model ids without a namespace resolve under "minecraft", matching how vanilla
            // parents such as "block/cube_all" are written.
            var json = readJson("models", parse(id));
            return json != null ? json : new JsonObject();
        });

        // A render_type that is an object or array is ignored and the lookup moves on to the
        // parent, as if none were set.
        if (model.has("render_type") && model.get("render_type").isJsonPrimitive()) {
            return model.get("render_type").getAsString();
        }
        if (model.has("parent") && model.get("parent").isJsonPrimitive()) {
            return renderTypeOf(model.get("parent").getAsString(), modelCache, seen);
        }
        return null;
    }

    private static Set<String> modelsIn(JsonObject blockstate) {
        // Insertion order is kept so the first model listed in the blockstate is the one whose
        // render type wins when models disagree.
        var models = new LinkedHashSet<String>();

        if (blockstate.has("variants") && blockstate.get("variants").isJsonObject()) {
            var variants = blockstate.getAsJsonObject("variants");
            for (var variantKey : variants.keySet()) {
                collectModels(variants.get(variantKey), models);
            }
        }
        if (blockstate.has("multipart") && blockstate.get("multipart").isJsonArray()) {
            for (var part : blockstate.getAsJsonArray("multipart")) {
                if (part.isJsonObject()) {
                    // Only the "apply" of each multipart case is read; the "when" conditions play
                    // no part in choosing a layer.
                    collectModels(part.getAsJsonObject().get("apply"), models);
                }
            }
        }

        return models;
    }

    private static void collectModels(JsonElement apply, Set<String> into) {
        if (apply == null) {
            return;
        }
        // An array is a weighted random choice of models; every choice is collected, not just one.
        if (apply.isJsonArray()) {
            for (var choice : apply.getAsJsonArray()) {
                collectModels(choice, into);
            }
            return;
        }
        if (apply.isJsonObject()) {
            var model = apply.getAsJsonObject().get("model");
            if (model != null && model.isJsonPrimitive()) {
                into.add(model.getAsString());
            }
        }
    }

    private static class_2960 parse(String id) {
        var split = id.indexOf(':');
        // Splits at the first colon only, so "mod:a:b" gives namespace "mod" and path "a:b".
        return split < 0 ? class_2960.method_60655("minecraft", id) :
                class_2960.method_60655(id.substring(0, split), id.substring(split + 1));
    }

    private static JsonObject readJson(String folder, class_2960 id) {
        var path = "/assets/" + id.method_12836() + "/" + folder + "/" + id.method_12832() + ".json";
        // Reads from the classpath, so only JSON shipped in the mod jars is seen, not
        // resource-pack overrides.
        try (InputStream stream = ModelRenderTypes.class.getResourceAsStream(path)) {
            if (stream == null) {
                return null;
            }
            var json = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (Exception e) {
            Occultism.LOGGER.warn("Could not read {} while working out block render layers.", path, e);
            return null;
        }
    }
}
