// Stand-in for Minecraft (host): where a player's aim hit an entity.
package net.minecraft.world.phys;

public class EntityHitResult {
}
