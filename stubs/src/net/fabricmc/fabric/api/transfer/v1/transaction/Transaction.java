// Stand-in for the Fabric Transfer API (host): nested transactions on one thread that commit or abort,
// calling their close callbacks (last added first) and, after the outermost one, its outer close callbacks.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements TransactionContext, AutoCloseable {
    public enum Lifecycle { NONE, OPEN, CLOSING, OUTER_CLOSING }

    private static final ThreadLocal<List<Transaction>> OPEN = ThreadLocal.withInitial(ArrayList::new);
    private static final ThreadLocal<Lifecycle> LIFECYCLE = ThreadLocal.withInitial(() -> Lifecycle.NONE);

    private final int depth;
    private final Transaction root;
    private final List<CloseCallback> closeCallbacks = new ArrayList<>();
    private final List<OuterCloseCallback> outerCloseCallbacks = new ArrayList<>();
    private boolean closed;

    private Transaction(int depth, Transaction parent) {
        this.depth = depth;
        this.root = parent == null ? this : parent.root;
    }

    /** Opens the outermost transaction; none may be open. */
    public static Transaction openOuter() {
        if (isOpen())
            throw new IllegalStateException("A transaction is already open on this thread");
        return open(null);
    }

    private static Transaction open(Transaction parent) {
        List<Transaction> open = OPEN.get();
        Transaction transaction = new Transaction(open.size(), parent);
        open.add(transaction);
        LIFECYCLE.set(Lifecycle.OPEN);
        return transaction;
    }

    public static boolean isOpen() {
        return !OPEN.get().isEmpty();
    }

    public static Lifecycle getLifecycle() {
        return LIFECYCLE.get();
    }

    /** The innermost open transaction, or null. */
    public static TransactionContext getCurrentUnsafe() {
        List<Transaction> open = OPEN.get();
        return open.isEmpty() ? null : open.get(open.size() - 1);
    }

    /** Opens a transaction inside this one, which must be the innermost open one. */
    public Transaction openNested() {
        checkInnermost();
        return open(this);
    }

    public void commit() {
        close(Result.COMMITTED);
    }

    public void abort() {
        close(Result.ABORTED);
    }

    /** Aborts the transaction unless it was already committed or aborted. */
    @Override
    public void close() {
        if (!this.closed)
            abort();
    }

    private void close(Result result) {
        checkInnermost();
        LIFECYCLE.set(Lifecycle.CLOSING);
        // If a close callback throws, this stub stops at that point, so the transaction stays in
        // the open list and the lifecycle stays at CLOSING. Fabric instead catches each callback's
        // exception, runs the remaining callbacks, finishes the close, and only then throws.
        for (int i = this.closeCallbacks.size() - 1; i >= 0; i--)
            this.closeCallbacks.get(i).onClose(this, result);
        this.closed = true;
        List<Transaction> open = OPEN.get();
        open.remove(open.size() - 1);
        if (this.depth > 0) {
            LIFECYCLE.set(Lifecycle.OPEN);
            return;
        }
        LIFECYCLE.set(Lifecycle.OUTER_CLOSING);
        for (int i = 0; i < this.outerCloseCallbacks.size(); i++)
            this.outerCloseCallbacks.get(i).afterOuterClose(result);
        LIFECYCLE.set(Lifecycle.NONE);
    }

    private void checkInnermost() {
        if (this.closed || getCurrentUnsafe() != this)
            throw new IllegalStateException("Transaction at depth " + this.depth + " is not the innermost open one");
    }

    @Override
    public int nestingDepth() {
        return this.depth;
    }

    @Override
    public TransactionContext getOpenTransaction(int depth) {
        if (depth < 0 || depth > this.depth)
            throw new IndexOutOfBoundsException("No open transaction at depth " + depth);
        return OPEN.get().get(depth);
    }

    @Override
    public void addCloseCallback(CloseCallback callback) {
        if (this.closed)
            throw new IllegalStateException("Transaction is closed");
        this.closeCallbacks.add(callback);
    }

    @Override
    public void addOuterCloseCallback(OuterCloseCallback callback) {
        if (this.root.closed)
            throw new IllegalStateException("Outermost transaction is closed");
        this.root.outerCloseCallbacks.add(callback);
    }
}
