/*
 * Collects registry settings through chained setters and turns them into a Fabric-registered
 * registry when create is called. The key, the sync flag and the optional default key are read
 * only inside create, so every setter has to run before it, and maxId leaves no trace on the
 * result.
 */
package com.soltevan.occultism.fabric.registry;

import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.fabricmc.fabric.api.event.registry.RegistryAttribute;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class RegistryBuilder<T> {

    private final ResourceKey<Registry<T>> key;
    private boolean sync;
    private Identifier defaultKey;

    public RegistryBuilder(ResourceKey<? extends Registry<T>> key) {
        //noinspection unchecked
        this.key = (ResourceKey<Registry<T>>) key;
    }

    public RegistryBuilder<T> sync(boolean sync) {
        this.sync = sync;
        return this;
    }

    public RegistryBuilder<T> defaultKey(Identifier key) {
        this.defaultKey = key;
        return this;
    }

    public RegistryBuilder<T> maxId(int maxId) {
        // The id cap is ignored; chaining is preserved.
        return this;
    }

    public Registry<T> create() {
        // With a default key set, the registry is built as a defaulted one; the raw cast lets both
        // branches share one builder type.
        FabricRegistryBuilder<T, MappedRegistry<T>> builder = this.defaultKey != null
                ? (FabricRegistryBuilder) FabricRegistryBuilder.createDefaulted(this.key, this.defaultKey)
                : FabricRegistryBuilder.create(this.key);

        // Sync is false unless sync(true) was called, so by default the registry is not marked
        // synced.
        if (this.sync) {
            builder.attribute(RegistryAttribute.SYNCED);
        }
        return builder.buildAndRegister();
    }
}
