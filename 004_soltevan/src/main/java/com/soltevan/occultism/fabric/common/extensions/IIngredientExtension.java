package com.soltevan.occultism.fabric.common.extensions;

import net.minecraft.core.HolderSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Every default casts this to Ingredient, so only Ingredient may implement this interface.
 */
public interface IIngredientExtension {
    /**
     * @return The value of this ingredient. May be a tag or a list of items.
     */
    default HolderSet<Item> getValues() {
        return ((Ingredient) this).values;
    }

    /**
     * Check if this ingredient has any items associated with it.
     *
     * @return {@code true} if this ingredient has no items, {@code false} otherwise.
     */
    default boolean hasNoItems() {
        // Delegates to Ingredient.isEmpty, so whatever that treats as empty counts as having no
        // items.
        return ((Ingredient) this).isEmpty();
    }

}
