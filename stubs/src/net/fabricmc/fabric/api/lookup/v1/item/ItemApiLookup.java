// Stand-in for the Fabric API (host): finds an API (such as an item storage) of an item stack, one lookup per id.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public final class ItemApiLookup<A, C> {
    private static final Map<Identifier, ItemApiLookup<?, ?>> LOOKUPS = new ConcurrentHashMap<>();
    private final List<ItemApiProvider<A, C>> fallbacks = new CopyOnWriteArrayList<>();

    private ItemApiLookup() {
    }

    /** The one lookup of this id, created on first use. */
    @SuppressWarnings("unchecked")
    public static <A, C> ItemApiLookup<A, C> get(Identifier id, Class<A> apiClass, Class<C> contextClass) {
        return (ItemApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, key -> new ItemApiLookup<>());
    }

    /** Asks each fallback in turn; the first that finds something answers. */
    @Nullable
    public A find(ItemStack stack, C context) {
        for (ItemApiProvider<A, C> provider : this.fallbacks) {
            A api = provider.find(stack, context);
            if (api != null)
                return api;
        }
        return null;
    }

    public void registerFallback(ItemApiProvider<A, C> provider) {
        this.fallbacks.add(provider);
    }

    @FunctionalInterface
    public interface ItemApiProvider<A, C> {
        @Nullable
        A find(ItemStack stack, C context);
    }
}
