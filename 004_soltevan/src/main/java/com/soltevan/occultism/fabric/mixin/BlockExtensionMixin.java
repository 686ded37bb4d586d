package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.IBlockExtension;

import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the {@link IBlockExtension} default methods to the vanilla {@link Block} class.
 */
@Mixin(Block.class)
public abstract class BlockExtensionMixin implements IBlockExtension {
}
