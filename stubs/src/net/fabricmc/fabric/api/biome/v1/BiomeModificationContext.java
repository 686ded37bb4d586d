// Stand-in for the Fabric API (host): changes a modification makes to one biome.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

@FunctionalInterface
public interface BiomeModificationContext {
    GenerationSettingsContext getGenerationSettings();

    @FunctionalInterface
    interface GenerationSettingsContext {
        void addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature);
    }
}
