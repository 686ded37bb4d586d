package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.IIngredientExtension;

import net.minecraft.world.item.crafting.Ingredient;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the {@link IIngredientExtension} default methods to the vanilla {@link Ingredient} class.
 */
@Mixin(Ingredient.class)
public abstract class IngredientExtensionMixin implements IIngredientExtension {
}
