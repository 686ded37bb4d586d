// Stand-in for Minecraft (host): a feature with where it is placed.
package net.minecraft.world.level.levelgen.placement;

public class PlacedFeature {
}
