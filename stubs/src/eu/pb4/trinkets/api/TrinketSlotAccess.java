// Stand-in for Trinkets Updated (host mod): one worn slot and its stack.
package eu.pb4.trinkets.api;

import net.minecraft.world.item.ItemStack;

public record TrinketSlotAccess(String slot, ItemStack get) {
}
