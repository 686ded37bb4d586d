// Stand-in for Minecraft (host): a registry kept in maps, frozen once complete.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.IdentityHashMap;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private boolean frozen;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle) {
        // The lifecycle argument is ignored here, while Minecraft keeps it as the registry's
        // lifecycle.
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        // A null value is stored here as an unbound reference, while Minecraft rejects it.
        if (this.frozen)
            throw new IllegalStateException("Registry is already frozen (trying to add key " + key + ")");
        if (this.byId.containsKey(key.identifier()))
            throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
        if (this.byValue.containsKey(value))
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        Holder.Reference<T> reference = new Holder.Reference<>(key, value);
        this.byId.put(key.identifier(), reference);
        this.byValue.put(value, reference);
        return reference;
    }

    public Registry<T> freeze() {
        // Only blocks further registration here, while Minecraft's freeze also fails on unbound
        // entries.
        this.frozen = true;
        return this;
    }

    @Override
    @Nullable
    public Identifier getKey(T value) {
        Holder.Reference<T> reference = this.byValue.get(value);
        return reference == null ? null : reference.key().identifier();
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(this.byValue.get(value)).map(Holder.Reference::key);
    }

    @Override
    @Nullable
    public T getValue(@Nullable Identifier id) {
        Holder.Reference<T> reference = id == null ? null : this.byId.get(id);
        return reference == null ? null : reference.value();
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        return this.get(key.identifier());
    }

    @Override
    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(this.byId.get(id));
    }

    @Override
    public boolean containsKey(Identifier id) {
        return this.byId.containsKey(id);
    }

    @Override
    public Set<Identifier> keySet() {
        // A snapshot in this stub, unlike Minecraft, which returns a read-only view of its live
        // key set.
        return Set.copyOf(this.byId.keySet());
    }

    @Override
    public Stream<Holder.Reference<T>> listElements() {
        return this.byId.values().stream();
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> reference = this.byValue.get(value);
        return reference != null ? reference : Holder.direct(value);
    }

    @Override
    public Iterator<T> iterator() {
        return this.byId.values().stream().map(Holder.Reference::value).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + this.key + "]";
    }
}
