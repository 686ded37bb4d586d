// Stand-in for Minecraft (host): the six faces of a block.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
