// Stand-in for the Fabric Transfer API (host): the argument checks of storage operations.
package net.fabricmc.fabric.api.transfer.v1.storage;

public final class StoragePreconditions {
    private StoragePreconditions() {
    }

    public static void notBlankNotNegative(TransferVariant<?> resource, long amount) {
        notBlank(resource);
        notNegative(amount);
    }

    public static void notBlank(TransferVariant<?> resource) {
        if (resource.isBlank())
            throw new IllegalArgumentException("Resource may not be blank");
    }

    public static void notNegative(long amount) {
        if (amount < 0)
            throw new IllegalArgumentException("Amount may not be negative, but was " + amount);
    }
}
