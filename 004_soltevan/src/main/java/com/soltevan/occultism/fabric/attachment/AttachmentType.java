/*
 * Describes a data attachment in two phases. A Builder collects a default-value supplier, an
 * optional codec and a copy-on-death flag, and build() turns these into this wrapper. The Fabric
 * attachment is created only when onRegistered receives an id; fabric() throws until then.
 * serializable derives the codec from the value's own serialize and deserialize methods, resolving
 * registries through the running server.
 */
package com.soltevan.occultism.fabric.attachment;

import com.soltevan.occultism.fabric.registry.DeferredRegister;
import com.soltevan.occultism.fabric.util.ServerLifecycleHooks;
import com.soltevan.occultism.fabric.util.ValueIOSerializable;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;

import org.jetbrains.annotations.Nullable;

/**
 * Attachment type wrapper with a NeoForge-style builder surface, backed by a Fabric attachment that is created once the
 * type is registered.
 */
public final class AttachmentType<T> implements DeferredRegister.RegistrationAware {
    /**
     * Becomes the Fabric initializer, and in serializable it also supplies the fresh instance that
     * decoding fills.
     */
    private final Supplier<T> defaultValue;
    /**
     * Null means the attachment gets no persistent codec, so it is not saved.
     */
    @Nullable
    private final Codec<T> codec;
    private final boolean copyOnDeath;

    /**
     * Stays null until onRegistered runs, which is why it cannot be final.
     */
    private net.fabricmc.fabric.api.attachment.v1.AttachmentType<T> fabric;

    private AttachmentType(Builder<T> builder) {
        this.defaultValue = builder.defaultValue;
        this.codec = builder.codec;
        this.copyOnDeath = builder.copyOnDeath;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    // Persists the value as a CompoundTag written and read through the value's own serialize/deserialize.
    public static <T extends ValueIOSerializable> Builder<T> serializable(Supplier<T> defaultValue) {
        // Decoding starts from a new default instance and lets deserialize fill it from the tag;
        // encoding builds a new tag for each value.
        Codec<T> codec = CompoundTag.CODEC.xmap(tag -> {
            T value = defaultValue.get();
            // Problems reported while reading are discarded, so a bad tag gives no error here.
            value.deserialize(TagValueInput.create(ProblemReporter.DISCARDING, provider(), tag));
            return value;
        }, value -> {
            TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, provider());
            value.serialize(output);
            return output.buildResult();
        });
        return new Builder<T>(defaultValue).serialize(codec);
    }

    /**
     * With no current server this falls back to the empty registry access, which holds no
     * registries for registry-based entries.
     */
    private static HolderLookup.Provider provider() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server != null ? server.registryAccess() : RegistryAccess.EMPTY;
    }

    @Override
    public void onRegistered(Identifier id) {
        // The initializer lets getAttachedOrCreate create a default value when none is attached.
        AttachmentRegistry.Builder<T> builder = AttachmentRegistry.<T>builder().initializer(this.defaultValue);
        if (this.codec != null) {
            builder.persistent(this.codec);
        }
        if (this.copyOnDeath) {
            builder.copyOnDeath();
        }
        this.fabric = builder.buildAndRegister(id);
    }

    public net.fabricmc.fabric.api.attachment.v1.AttachmentType<T> fabric() {
        if (this.fabric == null) {
            throw new IllegalStateException("Attachment type used before OccultismDataStorage.ATTACHMENT_TYPES was registered.");
        }
        return this.fabric;
    }

    /**
     * serialize replaces any earlier codec, so the last call wins; copyOnDeath can only be turned
     * on.
     */
    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private Codec<T> codec;
        private boolean copyOnDeath;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        /**
         * Each call makes a separate wrapper that has its own unregistered Fabric field.
         */
        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}
