// Stand-in for Minecraft (host): whether a tooltip shows its advanced lines.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL,
    ADVANCED
}
