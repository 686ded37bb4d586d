package com.soltevan.occultism.fabric.capabilities;

import org.jetbrains.annotations.Nullable;

/**
 * Provides a capability value for an object and a context, or {@code null} if there is none.
 */
@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    /**
     * Returns null when the object has no capability for this context.
     */
    @Nullable
    T getCapability(O object, C context);
}
