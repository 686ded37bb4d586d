// Stand-in for Minecraft (host): a recipe, written and read by its serializer.
package net.minecraft.world.item.crafting;

public interface Recipe<T> {
    RecipeSerializer<? extends Recipe<T>> getSerializer();
}
