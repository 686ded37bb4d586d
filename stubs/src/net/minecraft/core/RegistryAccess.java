// Stand-in for Minecraft (host): the registries of a game; none are looked up yet.
package net.minecraft.core;

public interface RegistryAccess {
    /** No registries at all. */
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
