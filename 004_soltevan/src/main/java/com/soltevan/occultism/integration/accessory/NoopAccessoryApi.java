package com.soltevan.occultism.integration.accessory;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The backend when no accessory mod is installed: nothing is ever equipped.
 */
public class NoopAccessoryApi implements AccessoryApi {
    @Override
    public ItemStack findEquipped(Player player, Predicate<ItemStack> filter) {
        return ItemStack.EMPTY;
    }

    @Override
    public List<ItemStack> findAllEquipped(Player player, Predicate<ItemStack> filter) {
        return List.of();
    }
}
