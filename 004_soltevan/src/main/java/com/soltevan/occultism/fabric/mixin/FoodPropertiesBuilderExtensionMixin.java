package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.IFoodPropertiesBuilderExtension;

import net.minecraft.class_4174;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the extension interface to the food properties builder; the mixin has no body, so the
 * interface supplies any behaviour through its own methods.
 */
@Mixin(class_4174.class_4175.class)
public abstract class FoodPropertiesBuilderExtensionMixin implements IFoodPropertiesBuilderExtension {}
