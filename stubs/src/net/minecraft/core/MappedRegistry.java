// Stand-in for Minecraft (host): a registry that stores its values by id, in both directions.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    public T register(ResourceKey<T> key, T value) {
        if (this.byId.putIfAbsent(key.identifier(), value) != null)
            throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
        this.byValue.put(value, key.identifier());
        return value;
    }

    @Override
    @Nullable
    public Identifier getKey(T value) {
        return this.byValue.get(value);
    }

    @Override
    @Nullable
    public T getValue(@Nullable Identifier id) {
        return id == null ? null : this.byId.get(id);
    }
}
