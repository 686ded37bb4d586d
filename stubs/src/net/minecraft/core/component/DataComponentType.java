// Stand-in for Minecraft (host): the type of one component of an item stack.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
