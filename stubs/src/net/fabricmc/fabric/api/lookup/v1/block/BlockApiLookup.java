// Stand-in for the Fabric API (host): finds an API (such as an item storage) of a block, one lookup per id.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class BlockApiLookup<A, C> {
    private static final Map<Identifier, BlockApiLookup<?, ?>> LOOKUPS = new ConcurrentHashMap<>();
    private final List<BlockApiProvider<A, C>> fallbacks = new CopyOnWriteArrayList<>();

    private BlockApiLookup() {
    }

    /** The one lookup of this id, created on first use. */
    @SuppressWarnings("unchecked")
    public static <A, C> BlockApiLookup<A, C> get(Identifier id, Class<A> apiClass, Class<C> contextClass) {
        return (BlockApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, key -> new BlockApiLookup<>());
    }

    /** Asks each fallback in turn; the first that finds something answers. */
    @Nullable
    public A find(Level level, BlockPos pos, @Nullable BlockState state, @Nullable BlockEntity blockEntity, C context) {
        for (BlockApiProvider<A, C> provider : this.fallbacks) {
            A api = provider.find(level, pos, state, blockEntity, context);
            if (api != null)
                return api;
        }
        return null;
    }

    public void registerFallback(BlockApiProvider<A, C> provider) {
        this.fallbacks.add(provider);
    }

    @FunctionalInterface
    public interface BlockApiProvider<A, C> {
        @Nullable
        A find(Level level, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, C context);
    }
}
