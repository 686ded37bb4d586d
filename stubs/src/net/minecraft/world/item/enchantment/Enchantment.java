// Stand-in for Minecraft (host): an enchantment and the items it can go on.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.HolderSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Enchantment(HolderSet<Item> supportedItems) {
    public boolean isSupportedItem(ItemStack stack) {
        return this.supportedItems.stream().anyMatch(stack::is);
    }
}
