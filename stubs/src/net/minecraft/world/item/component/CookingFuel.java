// Stand-in for Minecraft (host): how long an item burns in a furnace, in ticks.
package net.minecraft.world.item.component;

public record CookingFuel(int burnTicks) {
}
