/*
 * Registers Fabric biome modifications that add the mod's placed features to biomes chosen by tag.
 * Two silver ores and an underground grove go into overworld biomes, an iesnium ore into nether
 * biomes, and two otherworld tree features into biomes tagged as stronghold-biased. init makes one
 * call to addFeature per feature. addFeature pairs a modification id with a tag selector and a
 * decoration step, and feature turns a short path into a placed-feature key in the occultism
 * namespace.
 */
package com.soltevan.occultism.fabric.worldgen;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Each modification selects a set of biomes with a tag and adds a placed feature at the
 * given generation step.
 */
public final class OccultismBiomeModifications {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private OccultismBiomeModifications() {
    }

    /**
     * Only builds a key, with no registry lookup; for example "ore_silver" becomes
     * occultism:ore_silver in the placed-feature registry.
     */
    private static ResourceKey<PlacedFeature> feature(String path) {
        return ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath("occultism", path));
    }

    /**
     * The id names the modification itself, while the feature key names what gets added; the
     * ADDITIONS phase adds the feature to every biome the tag selects, at the given step.
     */
    private static void addFeature(String id, TagKey<Biome> biomes, GenerationStep.Decoration step,
                                   ResourceKey<PlacedFeature> feature) {
        BiomeModifications.create(Identifier.fromNamespaceAndPath("occultism", id))
                .add(ModificationPhase.ADDITIONS,
                        BiomeSelectors.tag(biomes),
                        context -> context.getGenerationSettings().addFeature(step, feature));
    }

    public static void init() {
        // ores
        addFeature("add_ore_silver",
                BiomeTags.IS_OVERWORLD, GenerationStep.Decoration.UNDERGROUND_ORES,
                feature("ore_silver"));
        // The deepslate silver ore is a separate feature at the same step and in the same biomes
        // as the plain silver ore.
        addFeature("add_ore_silver_deepslate",
                BiomeTags.IS_OVERWORLD, GenerationStep.Decoration.UNDERGROUND_ORES,
                feature("ore_silver_deepslate"));
        addFeature("add_ore_iesnium",
                BiomeTags.IS_NETHER, GenerationStep.Decoration.UNDERGROUND_ORES,
                feature("ore_iesnium"));

        // structures
        addFeature("add_grove_underground",
                BiomeTags.IS_OVERWORLD, GenerationStep.Decoration.UNDERGROUND_STRUCTURES,
                feature("grove_underground"));

        // trees
        addFeature("add_tree_otherworld",
                BiomeTags.STRONGHOLD_BIASED_TO, GenerationStep.Decoration.VEGETAL_DECORATION,
                feature("tree_otherworld"));
        // The natural variant uses the same tag and step as the tree above, so both can generate
        // in those biomes.
        addFeature("add_tree_otherworld_natural",
                BiomeTags.STRONGHOLD_BIASED_TO, GenerationStep.Decoration.VEGETAL_DECORATION,
                feature("tree_otherworld_natural"));
    }
}
