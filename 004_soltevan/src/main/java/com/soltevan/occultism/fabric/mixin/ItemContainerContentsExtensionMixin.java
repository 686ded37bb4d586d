package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.IItemContainerContentsExtension;

import net.minecraft.world.item.component.ItemContainerContents;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Attaches the {@link IItemContainerContentsExtension} methods (getSlots /
 * getStackInSlot) to {@link ItemContainerContents}.
 */
@Mixin(ItemContainerContents.class)
public abstract class ItemContainerContentsExtensionMixin implements IItemContainerContentsExtension {
}
