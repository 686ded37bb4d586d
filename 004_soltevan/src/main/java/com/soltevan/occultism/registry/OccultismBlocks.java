package com.soltevan.occultism.registry;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.fabric.registry.DeferredBlock;
import com.soltevan.occultism.fabric.registry.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public class OccultismBlocks {
    public static final DeferredRegister<Block> BLOCKS = new DeferredRegister<>(Registries.BLOCK, Occultism.MODID) {
        @Override
        protected <I extends Block> DeferredBlock<I> createHolder(ResourceKey<Block> key) {
            return DeferredBlock.createBlock(key.identifier());
        }
    };

    public static final DeferredBlock<Block> DIMENSIONAL_EXTRACTOR =
            (DeferredBlock<Block>) BLOCKS.<Block>register("dimensional_extractor", () -> new Block(Block.Properties.of()));
}
