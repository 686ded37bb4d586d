package com.soltevan.occultism.fabric.mixin;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Gives {@code Holder.Reference} equality and hashing by its {@link ResourceKey} once the key is
 * set, falling back to identity otherwise.
 */
@Mixin(Holder.Reference.class)
public abstract class HolderReferenceMixin<T> {
    /**
     * Shadowed key is null until the reference is bound, which is why both methods below check it.
     */
    @Shadow
    private ResourceKey<T> key;

    /**
     * Keeps hashing compatible with {@link #equals} below: identity without a key,
     * {@link ResourceKey#hashCode()} with one.
     */
    @Override
    public int hashCode() {
        final ResourceKey<T> key = this.key;

        // Reads the field once into a local so the null check and the hash use the same value.
        return key != null ? key.hashCode() : System.identityHashCode(this);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        final ResourceKey<T> key = this.key;

        // A reference without a key can only ever be equal to itself (covered above)
        if (key == null) {
            return false;
        }

        // Only reference holders count; a direct holder with the same value is never equal.
        if (object instanceof Holder<?> other && other.kind() == Holder.Kind.REFERENCE) {
            // Other references are compared through their key field directly
            if (object instanceof Holder.Reference<?>) {
                @SuppressWarnings("unchecked")
                final ResourceKey<T> otherKey = ((HolderReferenceMixin<T>) object).key;

                return key.equals(otherKey);
            }

            // Non-mixin references expose their key only through unwrapKey; an empty key compares
            // as unequal.
            return other.unwrapKey().map(key::equals).orElse(false);
        }

        return false;
    }
}
