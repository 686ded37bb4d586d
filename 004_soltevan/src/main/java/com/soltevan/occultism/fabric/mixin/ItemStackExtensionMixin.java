package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.IItemStackExtension;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the {@link IItemStackExtension} default methods to the vanilla
 * {@link ItemStack} class.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackExtensionMixin implements IItemStackExtension {
}
