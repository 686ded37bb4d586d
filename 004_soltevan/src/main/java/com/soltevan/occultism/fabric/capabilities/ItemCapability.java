package com.soltevan.occultism.fabric.capabilities;

import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * A capability of item stacks, backed by the Fabric item API lookup of the same id.
 */
public final class ItemCapability<T, C> {
    private final ItemApiLookup<T, C> lookup;

    private ItemCapability(ItemApiLookup<T, C> lookup) {
        this.lookup = lookup;
    }

    /** A capability asked for with no context. */
    public static <T> ItemCapability<T, @Nullable Void> createVoid(Identifier name, Class<T> typeClass) {
        return new ItemCapability<>(ItemApiLookup.get(name, typeClass, Void.class));
    }

    @Nullable
    public T getCapability(ItemStack stack, C context) {
        return this.lookup.find(stack, context);
    }
}
