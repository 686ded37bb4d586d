/*
 * Default methods that forward entity capability lookups to the capability object and expose a
 * per-entity CompoundTag held as a Fabric attachment. They cast this to Entity or
 * AttachmentTarget, so the implementor must be both.
 */
package com.soltevan.occultism.fabric.common.extensions;

import com.soltevan.occultism.fabric.attachment.NeoForgeAttachments;
import com.soltevan.occultism.fabric.capabilities.EntityCapability;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public interface IEntityExtension {
    @Nullable
    default <T, C> T getCapability(EntityCapability<T, C> capability, @Nullable C context) {
        return capability.getCapability((Entity) this, context);
    }

    @Nullable
    default <T> T getCapability(EntityCapability<T, Void> capability) {
        // Capabilities with a Void context always receive null as the context.
        return capability.getCapability((Entity) this, null);
    }

    default CompoundTag getPersistentData() {
        // The attachment is created on first access, so callers get a tag they can write into
        // directly.
        return ((AttachmentTarget) this).getAttachedOrCreate(NeoForgeAttachments.PERSISTENT_DATA);
    }
}
