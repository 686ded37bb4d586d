/*
 * Forwards each check to Fabric's StoragePreconditions under a different name, so callers get
 * Fabric's validation, which throws when a resource is blank or an amount is negative.
 */
package com.soltevan.occultism.fabric.transfer;

import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;

/**
 * Wrapper for {@link StoragePreconditions}.
 */
public final class TransferPreconditions {

    /**
     * The private constructor keeps this holder of static checks from being instantiated.
     */
    private TransferPreconditions() {}

    /** Wrapper for {@link StoragePreconditions#notBlankNotNegative(TransferVariant, long)}. */
    public static void checkNonEmptyNonNegative(TransferVariant<?> resource, long amount) {
        StoragePreconditions.notBlankNotNegative(resource, amount);
    }

    /** Wrapper for {@link StoragePreconditions#notBlank(TransferVariant)}. */
    public static void checkNonEmpty(TransferVariant<?> resource) {
        StoragePreconditions.notBlank(resource);
    }

    /** Wrapper for {@link StoragePreconditions#notNegative(long)}. */
    public static void checkNonNegative(long amount) {
        StoragePreconditions.notNegative(amount);
    }

}
