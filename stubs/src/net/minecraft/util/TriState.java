// Stand-in for Minecraft (host): true, false or left to the default.
package net.minecraft.util;

public class TriState {
    public static final TriState TRUE = new TriState();
    public static final TriState FALSE = new TriState();
    public static final TriState DEFAULT = new TriState();

    private TriState() {
    }
}
