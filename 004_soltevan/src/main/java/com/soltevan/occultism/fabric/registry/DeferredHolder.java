/*
 * Stands in for a registry entry that may not exist yet. It keeps a resource key and, on first
 * access, looks that key up in the registry chosen by DeferredRegister.registryFor, then caches
 * that registry's holder. get and value both go through this lookup, so they throw until the entry
 * is registered, while isBound turns that failure into false. Equality and hashing use the key
 * alone.
 */
package com.soltevan.occultism.fabric.registry;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

/**
 * A holder for an entry that a {@link DeferredRegister} registers later. It resolves to the
 * registered value by its key, and equals any reference holder with the same key.
 */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    @Nullable
    private Holder<R> holder;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    public ResourceKey<R> getKey() {
        return this.key;
    }

    public Identifier getId() {
        return this.key.identifier();
    }

    /**
     * The registry's own holder for this entry; throws while the entry is not registered.
     */
    @SuppressWarnings("unchecked")
    public Holder<R> getDelegate() {
        if (this.holder == null) {
            // registryFor throws IllegalStateException when no registry matches the key's registry
            // key, the same exception type as a missing entry.
            Registry<R> registry = (Registry<R>) DeferredRegister.registryFor(this.key.registryKey());
            this.holder = registry.get(this.key)
                    .orElseThrow(() -> new IllegalStateException("Entry not registered yet: " + this.key));
        }
        return this.holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        return (T) this.getDelegate().value();
    }

    @Override
    public R value() {
        return this.get();
    }

    @Override
    public boolean isBound() {
        try {
            // Catches the exception for both a missing registry and a missing entry, so an
            // unregistered entry reports false instead of throwing.
            return this.getDelegate().isBound();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(this.key);
    }

    @Override
    public Kind kind() {
        return Kind.REFERENCE;
    }

    @Override
    public boolean is(ResourceKey<R> key) {
        return this.key.equals(key);
    }

    @Override
    public boolean equals(Object object) {
        // Compares by kind and key rather than by class, so a plain registry reference holder
        // equals this one. hashCode uses only the key to stay consistent with that.
        return this == object || object instanceof Holder<?> other && other.kind() == Kind.REFERENCE
                && other.unwrapKey().map(this.key::equals).orElse(false);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + this.key + "}";
    }
}
