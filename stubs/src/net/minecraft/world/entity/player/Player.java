// Stand-in for Minecraft (host): a player, with the registries of its world.
package net.minecraft.world.entity.player;

import net.minecraft.core.RegistryAccess;

public class Player {
    public RegistryAccess registryAccess() {
        return RegistryAccess.EMPTY;
    }
}
