// Stand-in for Minecraft (host): what a recipe is matched against.
package net.minecraft.world.item.crafting;

public interface RecipeInput {
}
