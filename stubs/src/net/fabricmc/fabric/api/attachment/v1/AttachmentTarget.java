// Stand-in for the Fabric API (host): something that data attachments can be stored on.
package net.fabricmc.fabric.api.attachment.v1;

import org.jetbrains.annotations.Nullable;

public interface AttachmentTarget {
    <A> A getAttachedOrCreate(AttachmentType<A> type);

    @Nullable
    <A> A setAttached(AttachmentType<A> type, @Nullable A value);

    boolean hasAttached(AttachmentType<?> type);

    @Nullable
    <A> A removeAttached(AttachmentType<?> type);
}
