// Stand-in for Minecraft (host): a registry of values by id.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

public interface Registry<T> extends HolderLookup<T>, Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable
    Identifier getKey(T value);

    Optional<ResourceKey<T>> getResourceKey(T value);

    @Nullable
    T getValue(@Nullable Identifier id);

    @Nullable
    default T getValue(@Nullable ResourceKey<T> key) {
        return key == null ? null : this.getValue(key.identifier());
    }

    Optional<Holder.Reference<T>> get(Identifier id);

    boolean containsKey(Identifier id);

    Set<Identifier> keySet();

    /** Every value by its key, in registration order. */
    default Set<java.util.Map.Entry<ResourceKey<T>, T>> entrySet() {
        // A fresh copy on each call here, unlike Minecraft's read-only view, so changing it leaves
        // the registry unchanged.
        java.util.Set<java.util.Map.Entry<ResourceKey<T>, T>> entries = new java.util.LinkedHashSet<>();
        this.listElements().forEach(reference -> entries.add(java.util.Map.entry(reference.key(), reference.value())));
        return entries;
    }

    Stream<Holder.Reference<T>> listElements();

    Holder<T> wrapAsHolder(T value);

    Holder.Reference<T> register(ResourceKey<T> key, T value);

    default Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(this.getValue(id));
    }

    default Codec<T> byNameCodec() {
        return Identifier.CODEC.comapFlatMap(
                id -> Optional.ofNullable(this.getValue(id)).map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + this.key() + ": " + id)),
                value -> {
                    // Encoding an unregistered value throws here, while Minecraft's codec gives an
                    // error result instead.
                    Identifier id = this.getKey(value);
                    if (id == null)
                        throw new IllegalStateException("Unregistered value in " + this.key() + ": " + value);
                    return id;
                });
    }

    default Codec<Holder<T>> holderByNameCodec() {
        return Identifier.CODEC.flatXmap(
                id -> this.get(id).<DataResult<Holder<T>>>map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + this.key() + ": " + id)),
                holder -> holder.unwrapKey().map(key -> DataResult.success(key.identifier()))
                        .orElseGet(() -> DataResult.error(() -> "Unregistered holder in " + this.key() + ": " + holder)));
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
        return registry.register(ResourceKey.create(registry.key(), id), value);
    }

    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return register(registry, ResourceKey.create(registry.key(), id), value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registry.register(key, value);
        return value;
    }
}
