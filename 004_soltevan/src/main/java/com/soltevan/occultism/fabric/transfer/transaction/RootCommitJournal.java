package com.soltevan.occultism.fabric.transfer.transaction;

import java.util.ArrayDeque;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * Runs a commit action once the root (outermost) transaction commits, instead of on every nested commit.
 *
 * The action is registered once per root transaction. When the root closes with a commit, the action is queued on the
 * current thread and executed by {@link #runAfterRootClose()} once no transaction is open anymore.
 */
public class RootCommitJournal {
    /**
     * Per-thread queue, so actions queued by a root commit on one thread are only run by
     * runAfterRootClose on that same thread.
     */
    private static final ThreadLocal<ArrayDeque<Runnable>> AFTER_ROOT_CLOSE =
            ThreadLocal.withInitial(ArrayDeque::new);

    private final Runnable onRootCommit;
    /**
     * The root transaction this journal currently has a close callback on; null once that root has
     * closed.
     */
    private TransactionContext registeredFor;

    public RootCommitJournal(Runnable update) {
        this.onRootCommit = update;
    }

    /**
     * Registers the commit action on the root of the given transaction, or runs it right away if there is no
     * transaction.
     */
    public void updateSnapshots(TransactionContext transaction) {
        if (transaction == null) {
            // there is no transaction at all
            // nothing to snapshot but the write is final, so write
            this.onRootCommit.run();
            return;
        }

        // Index 0 is the outermost open transaction, so nested transactions all resolve to the
        // same root.
        var outer = transaction.getOpenTransaction(0);
        if (outer == this.registeredFor) {
            // same root transaction as last time, it already has a callback,
            // adding another would write twice
            return;
        }

        this.registeredFor = outer;
        // queue the action only if the root transaction committed
        outer.addOuterCloseCallback(result -> {
            // Cleared on both commit and abort so the next root transaction registers a fresh
            // callback.
            this.registeredFor = null;
            if (result.wasCommitted()) {
                // Queued, then run by runAfterRootClose now that no transaction is open; an action
                // that a still open transaction queued waits for a later call.
                AFTER_ROOT_CLOSE.get().add(this.onRootCommit);
                runAfterRootClose();
            }
        });
    }

    /**
     * Runs the queued commit actions of this thread, unless a transaction is still open.
     */
    public static void runAfterRootClose() {
        // Called while a transaction is open, the queue is left untouched and must be drained by a
        // later call.
        if (Transaction.isOpen()) {
            return;
        }

        var tasks = AFTER_ROOT_CLOSE.get();
        Runnable task;

        // Actions queued while draining are polled in this same loop.
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }
}
