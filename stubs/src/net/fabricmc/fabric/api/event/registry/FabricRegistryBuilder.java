// Stand-in for the Fabric API (host): builds a new registry and adds it to the root registry.
package net.fabricmc.fabric.api.event.registry;

import com.mojang.serialization.Lifecycle;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class FabricRegistryBuilder<T, R extends MappedRegistry<T>> {
    private final R registry;
    private final Set<RegistryAttribute> attributes = EnumSet.noneOf(RegistryAttribute.class);

    private FabricRegistryBuilder(R registry) {
        this.registry = registry;
    }

    public static <T> FabricRegistryBuilder<T, MappedRegistry<T>> create(ResourceKey<Registry<T>> key) {
        return new FabricRegistryBuilder<>(new MappedRegistry<>(key, Lifecycle.stable()));
    }

    /** A registry that answers an unknown id with the value registered under {@code defaultId}. */
    public static <T> FabricRegistryBuilder<T, DefaultedMappedRegistry<T>> createDefaulted(ResourceKey<Registry<T>> key, Identifier defaultId) {
        return new FabricRegistryBuilder<>(new DefaultedMappedRegistry<>(defaultId, key, Lifecycle.stable()));
    }

    public FabricRegistryBuilder<T, R> attribute(RegistryAttribute attribute) {
        this.attributes.add(attribute);
        return this;
    }

    /**
     * Attributes added through attribute are never applied to the registry here, unlike Fabric,
     * which records them on it, so SYNCED or PERSISTED change nothing.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public R buildAndRegister() {
        Registry.register((Registry) BuiltInRegistries.REGISTRY, this.registry.key().identifier(), this.registry);
        return this.registry;
    }
}
