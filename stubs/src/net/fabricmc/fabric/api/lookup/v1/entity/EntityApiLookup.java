// Stand-in for the Fabric API (host): finds an API (such as an item storage) of an entity, one lookup per id.
package net.fabricmc.fabric.api.lookup.v1.entity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public final class EntityApiLookup<A, C> {
    private static final Map<Identifier, EntityApiLookup<?, ?>> LOOKUPS = new ConcurrentHashMap<>();
    private final List<EntityApiProvider<A, C>> fallbacks = new CopyOnWriteArrayList<>();

    private EntityApiLookup() {
    }

    /** The one lookup of this id, created on first use. */
    @SuppressWarnings("unchecked")
    public static <A, C> EntityApiLookup<A, C> get(Identifier id, Class<A> apiClass, Class<C> contextClass) {
        return (EntityApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, key -> new EntityApiLookup<>());
    }

    /** Asks each fallback in turn; the first that finds something answers. */
    @Nullable
    public A find(Entity entity, C context) {
        for (EntityApiProvider<A, C> provider : this.fallbacks) {
            A api = provider.find(entity, context);
            if (api != null)
                return api;
        }
        return null;
    }

    public void registerFallback(EntityApiProvider<A, C> provider) {
        this.fallbacks.add(provider);
    }

    @FunctionalInterface
    public interface EntityApiProvider<A, C> {
        @Nullable
        A find(Entity entity, C context);
    }
}
