package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.registry.DeferredHolder;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Makes vanilla registries understand {@link DeferredHolder}: a {@code DeferredHolder} passed to
 * {@link Registry#safeCastToReference(Holder)} is replaced by its delegate holder before the cast.
 */
@Mixin(Registry.class)
public interface RegistryHolderDelegateMixin<T> {
    @ModifyVariable(method = "safeCastToReference(Lnet/minecraft/core/Holder;)Lcom/mojang/serialization/DataResult;", at = @At("HEAD"), argsOnly = true)
    private Holder<T> occultism$unwrapDeferredHolder(final Holder<T> holder) {
        // Unwrapping happens before the cast so the registry checks the real holder rather than
        // the wrapper.
        return holder instanceof final DeferredHolder<?, ?> deferred ? (Holder<T>) deferred.getDelegate() : holder;
    }
}
