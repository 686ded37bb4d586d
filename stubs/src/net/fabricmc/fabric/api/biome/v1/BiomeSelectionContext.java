// Stand-in for the Fabric API (host): a biome as a selector sees it.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

@FunctionalInterface
public interface BiomeSelectionContext {
    boolean hasTag(TagKey<Biome> tag);
}
