package com.soltevan.occultism.fabric.transfer;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

import org.jetbrains.annotations.Nullable;

/**
 * Defers actions until the currently open Fabric transaction commits or closes.
 */
public final class TransferCommit {

    private TransferCommit() {
    }

    private static @Nullable TransactionContext current() {
        // Only an OPEN transaction can take callbacks; during close callbacks the lifecycle is
        // different, and the action then runs without deferral.
        if (Transaction.getLifecycle() != Transaction.Lifecycle.OPEN) {
            return null;
        }
        return Transaction.getCurrentUnsafe();
    }

    /**
     * Runs the given action once the current transaction and all enclosing transactions have
     * committed. If any of them is aborted, the action is dropped. If no transaction is open the
     * action runs immediately.
     */
    public static void runOnCommit(Runnable action) {
        var context = current();
        if (context == null) {
            action.run();
            return;
        }
        // The action needs a commit at every level, so the callback climbs one level per close, as
        // shown in OnCommit.
        context.addCloseCallback(new OnCommit(action));
    }

    /**
     * Runs the given action after the outermost enclosing transaction closes (commit or abort
     * irrelevant). Returns whether a callback was registered.
     */
    public static boolean runAfterOuterClose(Runnable action) {
        var context = current();
        if (context == null) {
            return false;
        }
        // Returns false when no transaction is open; the caller then has to run the action itself.
        context.addOuterCloseCallback(result -> action.run());
        return true;
    }

    /**
     * Walks outward through nesting depth until it either hits an aborted transaction (discarding
     * the action) or reaches the outermost commit (running the action).
     */
    private record OnCommit(Runnable action) implements TransactionContext.CloseCallback {

        @Override
        public void onClose(TransactionContext context, TransactionContext.Result result) {
            if (result.wasAborted()) {
                return;
            }
            // A commit at an inner level is provisional, so the callback is re-registered on the
            // parent until the outermost level decides.
            if (context.nestingDepth() > 0) {
                context.getOpenTransaction(context.nestingDepth() - 1).addCloseCallback(this);
            } else {
                // Deferred to the outer close so the action runs only after the whole transaction
                // has finished closing.
                context.addOuterCloseCallback(r -> this.action.run());
            }
        }
    }
}
