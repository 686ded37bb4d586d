// Stand-in for Minecraft (host): the state of a block that keeps more than its block state.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
