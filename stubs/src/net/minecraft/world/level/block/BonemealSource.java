// Stand-in for Minecraft (host): what bone-mealed a block.
package net.minecraft.world.level.block;

public enum BonemealSource {
    PLAYER, DISPENSER, OTHER
}
