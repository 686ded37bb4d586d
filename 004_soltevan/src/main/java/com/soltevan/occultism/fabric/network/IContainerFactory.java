/*
 * Functional factory that builds a container menu from a window id, the player's inventory and a
 * registry-aware buffer of extra data.
 */
package com.soltevan.occultism.fabric.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

@FunctionalInterface
public interface IContainerFactory<T extends AbstractContainerMenu> {
    T create(int windowId, Inventory inventory, RegistryFriendlyByteBuf extraData);
}
