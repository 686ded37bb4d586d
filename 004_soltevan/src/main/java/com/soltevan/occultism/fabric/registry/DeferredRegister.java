/*
 * Queues named suppliers for one registry and returns a DeferredHolder for each. Each key is built
 * from the register's namespace and the given name. A single register() call then runs the
 * suppliers in insertion order, writes each value into the registry found by registryFor, and
 * gives values that implement RegistrationAware their id. New entries are accepted only before
 * that call, and register() itself runs at most once.
 */
package com.soltevan.occultism.fabric.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Collects entries for one registry and hands them to it when {@link #register()} is called;
 * each entry is reachable before that through the {@link DeferredHolder} it returns.
 */
public class DeferredRegister<T> {
    /**
     * Entries that want to know their id once they are in the registry.
     */
    public interface RegistrationAware {
        void onRegistered(Identifier id);
    }

    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    /**
     * Insertion-ordered so values are created in the order they were added. The map is keyed by
     * holder, whose equality is its key, so a second entry with the same name shows up as a
     * duplicate.
     */
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private final List<DeferredHolder<T, ? extends T>> entryView = new ArrayList<>();
    private boolean registered;

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        // After register() has run this map is not read again, so an entry added later would never
        // reach the registry. Throwing makes that visible.
        if (this.registered)
            throw new IllegalStateException("Cannot register new entries to " + this.registryKey + " after register() was called");
        Identifier id = Identifier.fromNamespaceAndPath(this.namespace, name);
        DeferredHolder<T, I> holder = this.createHolder(ResourceKey.create(this.registryKey, id));
        // For example, registering "ritual" twice under namespace "mod" builds key mod:ritual both
        // times. The second putIfAbsent finds it present and throws, keeping the first supplier
        // and leaving entryView unchanged.
        if (this.entries.putIfAbsent(holder, supplier) != null)
            throw new IllegalArgumentException("Duplicate registration " + name);
        this.entryView.add(holder);
        return holder;
    }

    protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<T> key) {
        return DeferredHolder.create(key);
    }

    /**
     * Creates every entry and puts it in the registry, in the order they were added. Runs once.
     */
    @SuppressWarnings("unchecked")
    public void register() {
        if (this.registered)
            throw new IllegalStateException(this.registryKey + " of " + this.namespace + " is already registered");
        // Set before any supplier runs, so a supplier that throws still leaves the register closed
        // and a second register() call fails.
        this.registered = true;
        Registry<T> registry = (Registry<T>) registryFor(this.registryKey);
        for (Map.Entry<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entry : this.entries.entrySet()) {
            // Suppliers run only here, not when the entry is added, so each value is created at
            // the moment it goes into the registry.
            T value = entry.getValue().get();
            Identifier id = entry.getKey().getId();
            Registry.register(registry, id, value);
            if (value instanceof RegistrationAware aware)
                aware.onRegistered(id);
        }
    }

    public Collection<DeferredHolder<T, ? extends T>> getEntries() {
        return Collections.unmodifiableList(this.entryView);
    }

    /**
     * The port's own registries first, then the built-in ones.
     */
    static Registry<?> registryFor(ResourceKey<?> key) {
        Registry<?> standalone = NeoForgeRegistries.standalone(key);
        if (standalone != null)
            return standalone;
        Registry<?> builtIn = BuiltInRegistries.REGISTRY.getValue(key.identifier());
        if (builtIn == null)
            throw new IllegalStateException("No registry " + key);
        return builtIn;
    }
}
