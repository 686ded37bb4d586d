// Stand-in for Minecraft (host): a kind of recipe.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    /**
     * Minecraft registers CRAFTING as a recipe type, but this stub registers nothing.
     */
    RecipeType<Recipe<CraftingInput>> CRAFTING = simple("crafting");

    static <T extends Recipe<?>> RecipeType<T> simple(String name) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
