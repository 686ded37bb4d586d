package com.soltevan.occultism.fabric.transfer;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * An item handler that manages its own transaction snapshots instead of leaving them to the
 * individual {@link ItemHandlerStorage} slots.
 */
public interface TransactionalItemHandler {

    /**
     * Ensures the handler has a snapshot for the given transaction. Called before mutating a slot.
     */
    void updateSnapshots(TransactionContext transaction);
}
