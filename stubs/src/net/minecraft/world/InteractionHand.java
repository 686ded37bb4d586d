// Stand-in for Minecraft (host): the hand a player uses.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
