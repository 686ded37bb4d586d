package com.soltevan.occultism.integration.accessory;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Neutral access to whatever accessory system is installed. See {@link AccessoryApis}.
 */
public interface AccessoryApi {

    /**
     * First equipped stack matching the predicate, or {@link ItemStack#EMPTY}.
     */
    ItemStack findEquipped(Player player, Predicate<ItemStack> filter);

    /**
     * All equipped stacks matching the predicate (may be empty, never null).
     */
    List<ItemStack> findAllEquipped(Player player, Predicate<ItemStack> filter);
}
