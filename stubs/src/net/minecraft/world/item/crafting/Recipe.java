// Stand-in for Minecraft (host): a recipe, written and read by its serializer.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T> {
    RecipeSerializer<? extends Recipe<T>> getSerializer();

    RecipeType<? extends Recipe<T>> getType();

    boolean matches(T input, Level level);

    ItemStack assemble(T input);
}
