/*
 * Mixes IFoodPropertiesBuilderExtension into FoodProperties.Builder, so any builder instance can
 * be cast to that interface.
 */
package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.IFoodPropertiesBuilderExtension;

import net.minecraft.world.food.FoodProperties;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(FoodProperties.Builder.class)
public abstract class FoodPropertiesBuilderExtensionMixin implements IFoodPropertiesBuilderExtension {}
