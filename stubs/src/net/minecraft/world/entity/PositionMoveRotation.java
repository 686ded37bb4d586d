// Stand-in for Minecraft (host): a position, movement and rotation.
package net.minecraft.world.entity;

public record PositionMoveRotation() {
}
