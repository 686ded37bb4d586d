// Stand-in for Minecraft (host): why and how an entity is being created.
package net.minecraft.world.entity;

public record EntitySpawnRequest(EntitySpawnReason reason, boolean preview) {
}
