package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.IItemPropertiesExtension;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the {@link IItemPropertiesExtension} default methods to the vanilla
 * {@link Item.Properties} class.
 */
@Mixin(Item.Properties.class)
public abstract class ItemPropertiesExtensionMixin implements IItemPropertiesExtension {
}
