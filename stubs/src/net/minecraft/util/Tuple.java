// Stand-in for Minecraft (host): two values.
package net.minecraft.util;

public record Tuple<A, B>(A getA, B getB) {
}
