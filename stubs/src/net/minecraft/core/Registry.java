// Stand-in for Minecraft (host): a registry of values by id.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public interface Registry<T> {
    @Nullable
    Identifier getKey(T value);

    @Nullable
    T getValue(@Nullable Identifier id);
}
