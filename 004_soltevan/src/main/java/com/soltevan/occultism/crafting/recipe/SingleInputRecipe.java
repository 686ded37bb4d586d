package com.soltevan.occultism.crafting.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;

/**
 * A recipe that turns one input, tested by its ingredient, into one output.
 */
public abstract class SingleInputRecipe<I extends RecipeInput> implements Recipe<I> {
    protected final Ingredient input;
    protected final ItemStack output;

    protected SingleInputRecipe(Ingredient input, ItemStack output) {
        this.input = input;
        this.output = output;
    }

    public ItemStack getResultItem() {
        return this.output;
    }

    /** A fresh copy of the result, so the recipe's own stack is never handed out. */
    @Override
    public ItemStack assemble(I input) {
        return this.getResultItem().copy();
    }
}
