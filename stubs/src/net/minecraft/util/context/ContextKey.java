// Stand-in for Minecraft (host): the name of a value kept in a context.
package net.minecraft.util.context;

import net.minecraft.resources.Identifier;

public record ContextKey<T>(Identifier name) {
}
