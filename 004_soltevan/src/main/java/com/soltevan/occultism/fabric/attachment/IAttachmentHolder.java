/*
 * Default methods cast the implementing object to Fabric's AttachmentTarget, so they work only on
 * objects that are targets; otherwise the cast throws on the first call. Each call resolves the
 * wrapper through fabric(), which throws before registration. Supplier overloads call get() and
 * then forward.
 */
package com.soltevan.occultism.fabric.attachment;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;

import org.jetbrains.annotations.Nullable;

/**
 * Holder side of the attachment wrapper: forwards to the implementing object's Fabric attachment storage.
 */
public interface IAttachmentHolder {
    private AttachmentTarget target() {
        return (AttachmentTarget) this;
    }

    /**
     * When the attachment is absent, this creates the default value, stores it and returns it.
     */
    default <T> T getData(AttachmentType<T> type) {
        return target().getAttachedOrCreate(type.fabric());
    }

    default <T> T getData(Supplier<AttachmentType<T>> type) {
        return this.getData(type.get());
    }

    /**
     * Returns the previously attached value, or null.
     */
    @Nullable
    default <T> T setData(AttachmentType<T> type, T data) {
        return target().setAttached(type.fabric(), data);
    }

    @Nullable
    default <T> T setData(Supplier<AttachmentType<T>> type, T data) {
        return this.setData(type.get(), data);
    }

    /**
     * Checks hasData first, so an absent attachment yields null instead of a newly stored default.
     */
    default <T> T getExistingDataOrNull(AttachmentType<T> type) {
        return this.hasData(type) ? this.getData(type) : null;
    }

    default boolean hasData(AttachmentType<?> type) {
        return target().hasAttached(type.fabric());
    }

    default boolean hasData(Supplier<? extends AttachmentType<?>> type) {
        return this.hasData(type.get());
    }

    @Nullable
    default <T> T removeData(AttachmentType<T> type) {
        return target().removeAttached(type.fabric());
    }
}
