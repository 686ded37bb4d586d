// Stand-in for the Fabric Transfer API (host): an open transaction that takes callbacks for its close.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    /** 0 for the outermost transaction, one more for each nested level. */
    int nestingDepth();

    /** The open transaction at {@code depth}, from the outermost (0) to this one. */
    TransactionContext getOpenTransaction(int depth);

    /** Called when this transaction closes, with its result. */
    void addCloseCallback(CloseCallback callback);

    /** Called after the outermost transaction has closed; it may open a new transaction. */
    void addOuterCloseCallback(OuterCloseCallback callback);

    enum Result {
        ABORTED, COMMITTED;

        public boolean wasAborted() {
            return this == ABORTED;
        }

        public boolean wasCommitted() {
            return this == COMMITTED;
        }
    }

    @FunctionalInterface
    interface CloseCallback {
        void onClose(TransactionContext transaction, Result result);
    }

    @FunctionalInterface
    interface OuterCloseCallback {
        void afterOuterClose(Result result);
    }
}
