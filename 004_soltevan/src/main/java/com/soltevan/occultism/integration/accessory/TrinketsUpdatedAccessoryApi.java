/*
 * Implements the accessory lookups on top of Trinkets Updated: it reads the player's trinket
 * attachment and unwraps each matching slot access into its item stack.
 */
package com.soltevan.occultism.integration.accessory;

import eu.pb4.trinkets.api.TrinketAttachment;
import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.TrinketsApi;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Backend for Trinkets Updated (mod id {@code trinkets_updated}, package {@code eu.pb4.trinkets}).
 */
public class TrinketsUpdatedAccessoryApi implements AccessoryApi {

    @Override
    public ItemStack findEquipped(Player player, Predicate<ItemStack> filter) {
        TrinketAttachment attachment = TrinketsApi.getAttachment(player);
        // A player with no attachment gives EMPTY rather than null, as the interface requires.
        if (attachment == null) {
            return ItemStack.EMPTY;
        }
        // The first matching slot, if any, is unwrapped into its stack; with no match the result
        // is EMPTY.
        return attachment.findFirst(filter, false)
                .map(TrinketSlotAccess::get)
                .orElse(ItemStack.EMPTY);
    }

    @Override
    public List<ItemStack> findAllEquipped(Player player, Predicate<ItemStack> filter) {
        TrinketAttachment attachment = TrinketsApi.getAttachment(player);
        if (attachment == null) {
            return List.of();
        }
        // Each matching slot's stack goes into an unmodifiable list, which is empty when nothing
        // matches.
        return attachment.equipped(filter, false).stream()
                .map(TrinketSlotAccess::get)
                .toList();
    }
}
