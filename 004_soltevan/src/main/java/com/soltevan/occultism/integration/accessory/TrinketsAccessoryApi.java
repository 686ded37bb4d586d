/*
 * Finds items a player wears in Trinkets slots and returns only the ItemStack of each slot/stack
 * pair. Both methods fall back to an empty result when the player has no trinket component.
 */
package com.soltevan.occultism.integration.accessory;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.util.Tuple;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TrinketsAccessoryApi implements AccessoryApi {
    @Override
    public ItemStack findEquipped(Player player, Predicate<ItemStack> predicate) {
        // Without a trinket component or any matching stack, this yields ItemStack.EMPTY rather
        // than null. Otherwise it returns the first match in the order Trinkets lists them.
        return TrinketsApi.getTrinketComponent(player)
                .map(component -> component.getEquipped(predicate))
                .filter(list -> !list.isEmpty())
                .map(TrinketsAccessoryApi::first)
                .map(Tuple::getB)
                .orElse(ItemStack.EMPTY);
    }

    @Override
    public List<ItemStack> findAllEquipped(Player player, Predicate<ItemStack> predicate) {
        // Returns the immutable List.of() when the player has no trinket component.
        return TrinketsApi.getTrinketComponent(player)
                .map(component -> component.getEquipped(predicate).stream().map(Tuple::getB).toList())
                .orElse(List.of());
    }

    /**
     * Only reached after the non-empty filter, so index 0 always exists.
     */
    private static Tuple<SlotReference, ItemStack> first(List<Tuple<SlotReference, ItemStack>> tuples) {
        return tuples.get(0);
    }
}
