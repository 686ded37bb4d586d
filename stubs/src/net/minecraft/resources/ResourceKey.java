// Stand-in for Minecraft (host): the key of an entry in a registry.
package net.minecraft.resources;

import java.util.Objects;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;

public final class ResourceKey<T> {
    private final Identifier registryName;
    private final Identifier identifier;

    private ResourceKey(Identifier registryName, Identifier identifier) {
        this.registryName = registryName;
        this.identifier = identifier;
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) {
        return new ResourceKey<>(registry.identifier, id);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) {
        return new ResourceKey<>(Registries.ROOT_REGISTRY_NAME, id);
    }

    public Identifier identifier() {
        return this.identifier;
    }

    public Identifier registry() {
        return this.registryName;
    }

    public ResourceKey<Registry<T>> registryKey() {
        return createRegistryKey(this.registryName);
    }

    public boolean isFor(ResourceKey<? extends Registry<?>> registry) {
        return this.registryName.equals(registry.identifier());
    }

    @Override
    public boolean equals(Object o) {
        // Keys are compared by value here, unlike Minecraft, which interns keys so each pair of
        // names has one instance.
        return o instanceof ResourceKey<?> other && other.registryName.equals(this.registryName) && other.identifier.equals(this.identifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.registryName, this.identifier);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + this.registryName + " / " + this.identifier + "]";
    }
}
