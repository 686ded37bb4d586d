// Stand-in for Minecraft (host): a value in the named binary tag format.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
