/*
 * Gives ItemContainerContents slot-style access to its stored items. Each stored entry is an
 * optional stack template, and an empty entry reads as an empty stack.
 */
package com.soltevan.occultism.fabric.common.extensions;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.component.ItemContainerContents;

/**
 * Adds getSlots / getStackInSlot to {@link ItemContainerContents}. The methods
 * are attached to the class through ItemContainerContentsExtensionMixin.
 */
public interface IItemContainerContentsExtension {

    private ItemContainerContents self() {
        // The cast goes through Object because the compiler treats this interface and the class as
        // unrelated. It only works once the mixin makes ItemContainerContents implement this
        // interface.
        return (ItemContainerContents) (Object) this;
    }

    default int getSlots() {
        return self().items.size();
    }

    /**
     * Never throws for a bad index: a slot of -1 or one equal to getSlots() returns
     * ItemStack.EMPTY.
     */
    default ItemStack getStackInSlot(int slot) {
        List<Optional<ItemStackTemplate>> items = self().items;
        if (slot < 0 || slot >= items.size()) {
            return ItemStack.EMPTY;
        }
        return items.get(slot).map(ItemStackTemplate::create).orElse(ItemStack.EMPTY);
    }
}
