// Stand-in for Minecraft (host): one laid-out line of text, ready to draw.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    String text();
}
