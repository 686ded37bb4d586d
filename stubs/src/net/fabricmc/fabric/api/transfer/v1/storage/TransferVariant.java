// Stand-in for the Fabric Transfer API (host): a resource that may be blank.
package net.fabricmc.fabric.api.transfer.v1.storage;

public interface TransferVariant<O> {
    boolean isBlank();
}
