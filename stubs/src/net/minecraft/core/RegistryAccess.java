// Stand-in for Minecraft (host): the registries of a game; the built-in ones here.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    /** No registries at all. */
    RegistryAccess EMPTY = new RegistryAccess() {
        @Override
        public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
            return Optional.empty();
        }
    };

    /** The built-in registries. */
    RegistryAccess BUILT_IN = new RegistryAccess() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
            return Optional.ofNullable((Registry<T>) BuiltInRegistries.REGISTRY.getValue(key.identifier()));
        }
    };
}
