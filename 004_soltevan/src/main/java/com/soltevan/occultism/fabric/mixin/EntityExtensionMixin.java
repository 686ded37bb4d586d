package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.attachment.IAttachmentHolder;
import com.soltevan.occultism.fabric.common.extensions.IEntityExtension;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the {@link IEntityExtension} default methods to the vanilla {@link Entity} class.
 *
 * <p>Furthermore, makes every {@link Entity} an {@link IAttachmentHolder}, so entity data
 * attachments can be found with {@code instanceof IAttachmentHolder}.
 */
@Mixin(Entity.class)
public abstract class EntityExtensionMixin implements IEntityExtension, IAttachmentHolder {
}
