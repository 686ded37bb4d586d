package com.soltevan.occultism.fabric.util;

import java.util.function.Supplier;

/**
 * Fabric does not ship NeoForge's {@code Lazy}. Same contract:
 * the factory is dropped after first use so whatever it captured can be collected.
 */
public final class Lazy<T> implements Supplier<T> {
    /**
     * Volatile so a thread that sees null here also sees the value written before it.
     */
    private volatile Supplier<T> factory;
    private T value;

    private Lazy(Supplier<T> factory) {
        this.factory = factory;
    }

    public static <T> Lazy<T> of(Supplier<T> factory) {
        return new Lazy<>(factory);
    }

    /**
     * Same as {@link #of(Supplier)}; this implementation is safe under contention regardless.
     */
    public static <T> Lazy<T> concurrentOf(Supplier<T> factory) {
        return new Lazy<>(factory);
    }

    @Override
    public T get() {
        // Fast path: once the factory is null, get returns without locking.
        if (this.factory != null) {
            synchronized (this) {
                // Re-read under the lock so only the first caller runs the factory.
                var f = this.factory;
                if (f != null) {
                    this.value = f.get();
                    // Cleared after the value is stored; if the factory throws, it stays and the
                    // next call retries.
                    this.factory = null;
                }
            }
        }
        return this.value;
    }
}
