package com.soltevan.occultism.integration.curios;

import com.soltevan.occultism.fabric.capabilities.RegisterCapabilitiesEvent;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Where Occultism looks for the items that can be worn as accessories (goggles, staff, satchels,
 * storage remote, tablet): accessory slots first where a backend is installed, then the inventory.
 */
public interface CuriosIntegration {
    boolean isLoaded();

    boolean hasGoggles(Player player);

    boolean hasStaff(Player player);

    ItemStack getBackpack(Player player);

    int getFirstBackpackSlot(Player player);

    /** The storage remote in use and its inventory slot (-1 for an accessory slot), or null. */
    SelectedCurio getStorageRemote(Player player);

    ItemStack getStorageRemoteCurio(Player player);

    int getFirstStorageRemoteSlot(Player player);

    ItemStack getEnderSatchel(Player player);

    int getFirstEnderSatchelSlot(Player player);

    ItemStack getXpTablet(Player player);

    List<ItemStack> getEquippedCurioStacks(LivingEntity entity);

    void registerItemCapabilities(RegisterCapabilitiesEvent event);

    /** A worn or carried stack and the inventory slot it is in, -1 when it is in an accessory slot. */
    record SelectedCurio(ItemStack stack, int selectedSlot) {
    }
}
