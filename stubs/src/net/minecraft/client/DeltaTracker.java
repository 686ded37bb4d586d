// Stand-in for Minecraft (host): the frame time; only passed on here.
package net.minecraft.client;

public interface DeltaTracker {
}
