// Stand-in for the Fabric Transfer API (host): an item with its components, without a count.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Holds a one-count copy of a stack as a final class in this stub, unlike Fabric, where
 * ItemVariant is an interface.
 */
public final class ItemVariant implements TransferVariant<Item> {
    private static final ItemVariant BLANK = new ItemVariant(ItemStack.EMPTY);

    private final ItemStack template;

    private ItemVariant(ItemStack template) {
        this.template = template;
    }

    public static ItemVariant blank() {
        return BLANK;
    }

    public static ItemVariant of(ItemLike item) {
        return of(new ItemStack(item));
    }

    public static ItemVariant of(ItemStack stack) {
        return stack.isEmpty() ? BLANK : new ItemVariant(stack.copyWithCount(1));
    }

    @Override
    public boolean isBlank() {
        return this.template.isEmpty();
    }

    public Item getItem() {
        return this.template.getItem();
    }

    /** Whether {@code stack} holds this item with the same components. */
    public boolean matches(ItemStack stack) {
        return ItemStack.isSameItemSameComponents(this.template, stack);
    }

    public ItemStack toStack(int count) {
        return isBlank() ? ItemStack.EMPTY : this.template.copyWithCount(count);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemVariant variant && (variant.isBlank() ? isBlank() : matches(variant.template));
    }

    @Override
    public int hashCode() {
        return getItem().hashCode();
    }

    @Override
    public String toString() {
        return isBlank() ? "blank" : String.valueOf(BuiltInRegistries.ITEM.getKey(getItem()));
    }
}
