// Stand-in for Minecraft (host): the recipes of a server, found by type and input.
package net.minecraft.world.item.crafting;

import java.util.Optional;


import net.minecraft.world.level.Level;

public class RecipeManager {
    // Public as the port's access widener makes it; a reload replaces it.
    public RecipeMap recipes = RecipeMap.EMPTY;

    public java.util.Collection<RecipeHolder<?>> getRecipes() {
        return this.recipes.values();
    }

    public <I, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return this.recipes.byType(type).stream().filter(holder -> holder.value().matches(input, level)).findFirst();
    }
}
