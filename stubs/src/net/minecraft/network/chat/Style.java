// Stand-in for Minecraft (host): the formatting of text; only passed on here.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();

    private Style() {
    }
}
