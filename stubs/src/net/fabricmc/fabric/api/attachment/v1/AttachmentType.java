// Stand-in for the Fabric API (host): a data attachment type.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public record AttachmentType<A>(Identifier identifier, @Nullable Supplier<A> initializer, @Nullable Codec<A> persistenceCodec,
                                boolean copyOnDeath) {
}
