// Stand-in for Minecraft (host): something that components can be read from.
package net.minecraft.core.component;

public interface DataComponentGetter {
}
