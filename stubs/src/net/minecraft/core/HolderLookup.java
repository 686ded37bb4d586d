// Stand-in for Minecraft (host): access to the registries by key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/**
 * Looks registries up by key, but Provider here returns whole registries, where Minecraft's
 * returns registry lookups.
 */
public interface HolderLookup<T> extends HolderGetter<T> {
    interface Provider {
        <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);

        default <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
        }

        default <V> net.minecraft.resources.RegistryOps<V> createSerializationContext(com.mojang.serialization.DynamicOps<V> ops) {
            return new net.minecraft.resources.RegistryOps<>(ops, this);
        }
    }
}
