// Stand-in for Minecraft (host): what an interaction did.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, FAIL, PASS
}
