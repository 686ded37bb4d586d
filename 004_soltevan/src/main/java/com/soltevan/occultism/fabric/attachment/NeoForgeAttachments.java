/*
 * Registers a persistent CompoundTag attachment with Fabric during static initialization, starting
 * from an empty tag. Calling the empty init() loads the class and so performs that registration.
 */
package com.soltevan.occultism.fabric.attachment;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

/**
 * Persistent {@code CompoundTag} data attachment.
 */
public final class NeoForgeAttachments {
    public static final net.fabricmc.fabric.api.attachment.v1.AttachmentType<CompoundTag> PERSISTENT_DATA =
            AttachmentRegistry.<CompoundTag>builder()
                    .initializer(CompoundTag::new)
                    .persistent(CompoundTag.CODEC)
                    .buildAndRegister(Identifier.fromNamespaceAndPath("occultism", "persistent_data"));

    public static void init() {
    }

    private NeoForgeAttachments() {
    }
}
