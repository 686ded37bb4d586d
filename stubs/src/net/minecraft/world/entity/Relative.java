// Stand-in for Minecraft (host): which parts of a teleport are relative.
package net.minecraft.world.entity;

public enum Relative {
    X, Y, Z, Y_ROT, X_ROT
}
