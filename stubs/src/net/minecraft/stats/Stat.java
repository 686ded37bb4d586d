// Stand-in for Minecraft (host): a statistic.
package net.minecraft.stats;

public class Stat<T> {
}
