// Stand-in for Minecraft (host): text with formatting; this stand-in keeps the plain string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();

    static FormattedText of(String text) {
        return () -> text;
    }
}
