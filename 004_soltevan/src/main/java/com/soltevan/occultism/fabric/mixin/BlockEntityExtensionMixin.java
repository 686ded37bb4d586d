package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.attachment.IAttachmentHolder;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Makes every BlockEntity an {@link IAttachmentHolder}, so BlockEntity data attachments can be
 * found with {@code instanceof IAttachmentHolder}.
 */
@Mixin(BlockEntity.class)
public abstract class BlockEntityExtensionMixin implements IAttachmentHolder {
}
