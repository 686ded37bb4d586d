// Stand-in for Minecraft (host): the local difficulty where something spawns.
package net.minecraft.world;

public class DifficultyInstance {
}
