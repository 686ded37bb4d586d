// Stand-in for Minecraft (host): the item stack components that the code names.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.component.CustomData;

/**
 * These are plain named records that no registry holds, unlike Minecraft's component types, which
 * are entries of a built-in registry.
 */
public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data");
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>("max_damage");
    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>("max_stack_size");
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>("enchantments");
    public static final DataComponentType<CookingFuel> COOKING_FUEL = new DataComponentType<>("cooking_fuel");

    private DataComponents() {
    }
}
