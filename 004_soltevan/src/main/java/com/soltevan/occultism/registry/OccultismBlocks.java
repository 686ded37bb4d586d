/*
 * Declares the mod's blocks in one deferred register whose holders are built as DeferredBlock. The
 * static fields run in declaration order at class load. Each block made through block() also
 * registers an item of the same name in OccultismItems.ITEMS, so loading this class also loads
 * OccultismItems and adds entries to its register. Every block here is a plain Block with default
 * properties.
 */
package com.soltevan.occultism.registry;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.fabric.registry.DeferredBlock;
import com.soltevan.occultism.fabric.registry.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class OccultismBlocks {
    /**
     * The anonymous subclass overrides createHolder, so register returns a DeferredBlock built
     * from the key's identifier, which is what makes the casts on the fields below hold.
     */
    public static final DeferredRegister<Block> BLOCKS = new DeferredRegister<>(Registries.BLOCK, Occultism.MODID) {
        @Override
        protected <I extends Block> DeferredBlock<I> createHolder(ResourceKey<Block> key) {
            return DeferredBlock.createBlock(key.identifier());
        }
    };

    /**
     * Registered without block(), so unlike the other blocks it gets no item of the same name
     * here.
     */
    public static final DeferredBlock<Block> DIMENSIONAL_EXTRACTOR =
            (DeferredBlock<Block>) BLOCKS.<Block>register("dimensional_extractor", () -> new Block(Block.Properties.of()));
    /**
     * Each block() call adds an item and a block under the same name, for example "otherworld_log"
     * in both ITEMS and BLOCKS.
     */
    public static final DeferredBlock<Block> OTHERWORLD_LOG = block("otherworld_log");
    public static final DeferredBlock<Block> OTHERWORLD_LOG_NATURAL = block("otherworld_log_natural");
    public static final DeferredBlock<Block> STRIPPED_OTHERWORLD_LOG = block("stripped_otherworld_log");
    public static final DeferredBlock<Block> STRIPPED_OTHERWORLD_LOG_NATURAL = block("stripped_otherworld_log_natural");
    public static final DeferredBlock<Block> OTHERWORLD_WOOD = block("otherworld_wood");
    public static final DeferredBlock<Block> STRIPPED_OTHERWORLD_WOOD = block("stripped_otherworld_wood");
    public static final DeferredBlock<Block> OTHERPLANKS = block("otherplanks");
    public static final DeferredBlock<Block> OTHERPLANKS_STAIRS = block("otherplanks_stairs");
    public static final DeferredBlock<Block> OTHERPLANKS_SLAB = block("otherplanks_slab");
    public static final DeferredBlock<Block> OTHERPLANKS_FENCE = block("otherplanks_fence");
    public static final DeferredBlock<Block> OTHERPLANKS_FENCE_GATE = block("otherplanks_fence_gate");
    public static final DeferredBlock<Block> OTHERPLANKS_DOOR = block("otherplanks_door");
    public static final DeferredBlock<Block> OTHERPLANKS_TRAPDOOR = block("otherplanks_trapdoor");
    public static final DeferredBlock<Block> OTHERPLANKS_BUTTON = block("otherplanks_button");
    public static final DeferredBlock<Block> OTHERPLANKS_PRESSURE_PLATE = block("otherplanks_pressure_plate");
    public static final DeferredBlock<Block> OTHERPLANKS_SHELF = block("otherplanks_shelf");
    public static final DeferredBlock<Block> OTHERWORLD_SAPLING = block("otherworld_sapling");
    public static final DeferredBlock<Block> OTHERWORLD_SAPLING_NATURAL = block("otherworld_sapling_natural");
    public static final DeferredBlock<Block> OTHERWORLD_LEAVES = block("otherworld_leaves");
    public static final DeferredBlock<Block> OTHERWORLD_LEAVES_NATURAL = block("otherworld_leaves_natural");
    public static final DeferredBlock<Block> OTHERFLOWER = block("otherflower");
    public static final DeferredBlock<Block> OTHERFLOWER_NATURAL = block("otherflower_natural");

    /** A block with its item of the same name. */
    private static DeferredBlock<Block> block(String name) {
        // The item is a plain Item with default properties, not a BlockItem, and it is registered
        // before the block.
        OccultismItems.ITEMS.register(name, () -> new Item(new Item.Properties()));
        // The cast relies on the createHolder override of BLOCKS.
        return (DeferredBlock<Block>) BLOCKS.<Block>register(name, () -> new Block(Block.Properties.of()));
    }
}
