package com.soltevan.occultism.fabric.transfer.item;

import net.minecraft.world.entity.player.Player;

/** A player's inventory as a resource handler. */
public final class PlayerInventoryWrapper {

    private PlayerInventoryWrapper() {
    }

    public static VanillaContainerWrapper of(Player player) {
        return VanillaContainerWrapper.of(player.getInventory());
    }
}
