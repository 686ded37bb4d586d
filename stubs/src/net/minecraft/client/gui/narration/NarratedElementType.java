// Stand-in for Minecraft (host): the parts of what the narrator reads.
package net.minecraft.client.gui.narration;

public enum NarratedElementType {
    TITLE, POSITION, HINT, USAGE
}
