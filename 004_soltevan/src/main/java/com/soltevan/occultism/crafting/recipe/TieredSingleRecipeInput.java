package com.soltevan.occultism.crafting.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

/**
 * One item, and the tier of what works on it (such as a crystallizer's).
 */
public record TieredSingleRecipeInput(ItemStack item, int tier) implements RecipeInput {
    /** The item; there is only slot 0. */
    public ItemStack getItem(int slot) {
        if (slot != 0)
            throw new IllegalArgumentException("No item for index " + slot);
        return this.item;
    }
}
