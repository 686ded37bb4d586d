// Stand-in for Trinkets (host mod): what an item does while it is worn.
package dev.emi.trinkets.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface Trinket {
    default void tick(ItemStack stack, SlotReference slot, LivingEntity entity) {
    }
}
