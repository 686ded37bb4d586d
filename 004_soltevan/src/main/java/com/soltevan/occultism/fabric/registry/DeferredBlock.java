package com.soltevan.occultism.fabric.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

/**
 * A deferred handle to a block registry entry that is also an {@link ItemLike}, delegating to the
 * resolved block's item.
 */
public class DeferredBlock<T extends Block> extends DeferredHolder<Block, T> implements ItemLike {

    /**
     * Protected, so code outside the package or a subclass goes through createBlock.
     */
    protected DeferredBlock(ResourceKey<Block> key) {
        super(key);
    }

    /**
     * Only the block-registry key is built here; no block is looked up at this point.
     */
    public static <T extends Block> DeferredBlock<T> createBlock(Identifier id) {
        return new DeferredBlock<>(ResourceKey.create(Registries.BLOCK, id));
    }

    @Override
    public Item asItem() {
        // Delegates to the resolved block, so the item is whatever that block maps to.
        return this.get().asItem();
    }

    /** Returns a new {@link ItemStack} of this block with a count of 1. */
    public ItemStack toStack() {
        return toStack(1);
    }

    /** Returns a new {@link ItemStack} of this block with the given count. */
    public ItemStack toStack(int count) {
        // Goes through the resolved block; a count of 0 or less gives a stack the game treats as
        // empty.
        return new ItemStack(this.get(), count);
    }
}
