// Stand-in for Minecraft (host): what opens a menu; none of its members are called yet.
package net.minecraft.world;

public interface MenuProvider {
}
