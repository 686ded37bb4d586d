// Stand-in for the Fabric Transfer API (host): one slot that takes and gives its resource.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public interface SingleSlotStorage<T> extends StorageView<T> {
    long insert(T resource, long maxAmount, TransactionContext transaction);
}
