/*
 * Per-stack item properties read from the stack's data components, with the crafting remainder
 * taken from the item itself.
 */
package com.soltevan.occultism.fabric.common;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

import org.jetbrains.annotations.Nullable;

public interface StackSensitiveItem {
    @SuppressWarnings("deprecation")
    default int getMaxDamage(ItemStack itemStack) {
        // Falls back to 0 when the stack has no max damage component; the stack size below falls
        // back to 1 in the same way.
        return itemStack.getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    @SuppressWarnings("deprecation")
    default int getMaxStackSize(ItemStack itemStack) {
        return itemStack.getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    @Nullable
    default ItemStackTemplate getCraftingRemainder(ItemInstance stack) {
        // Only implementors that extend Item can use this default; any other implementor fails the
        // cast.
        return ((Item) this).getCraftingRemainder();
    }
}
