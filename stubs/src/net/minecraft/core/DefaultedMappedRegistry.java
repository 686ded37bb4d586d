// Stand-in for Minecraft (host): a registry that answers an unknown id with its default value (such as air).
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

/**
 * An unregistered value's key is null here, unlike Minecraft, which gives the default key.
 */
public class DefaultedMappedRegistry<T> extends MappedRegistry<T> {
    private final Identifier defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle) {
        this(Identifier.withDefaultNamespace(defaultKey), key, lifecycle);
    }

    public DefaultedMappedRegistry(Identifier defaultKey, ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle) {
        super(key, lifecycle);
        this.defaultKey = defaultKey;
    }

    @Override
    public T getValue(@Nullable Identifier id) {
        T value = super.getValue(id);
        return value == null ? super.getValue(this.defaultKey) : value;
    }
}
