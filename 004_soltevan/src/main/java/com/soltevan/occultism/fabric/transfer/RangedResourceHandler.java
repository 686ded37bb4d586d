/*
 * Shows a contiguous slice of another handler as a handler of its own, with local index 0 mapped
 * to the delegate's slot from. Every per-slot call shifts the index through outer and forwards it.
 * The insert and extract that take no slot loop over local slots, so they touch only the window.
 * Nothing is copied; reads and writes go straight to the delegate.
 */
package com.soltevan.occultism.fabric.transfer;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * A window onto a contiguous range of another {@link ResourceHandler}'s slots.
 */
public class RangedResourceHandler<T> implements ResourceHandler<T> {

    private final ResourceHandler<T> delegate;
    private final int from;
    /**
     * to is exclusive; from 2 and to 5 give a window of three slots, delegate slots 2, 3 and 4.
     */
    private final int to;

    protected RangedResourceHandler(ResourceHandler<T> delegate, int from, int to) {
        this.delegate = delegate;
        this.from = from;
        this.to = to;
    }

    /** A view onto the slots of {@code delegate} in the half-open range [{@code from}, {@code to}). */
    public static <T> RangedResourceHandler<T> of(ResourceHandler<T> delegate, int from, int to) {
        return new RangedResourceHandler<>(delegate, from, to);
    }

    /**
     * Adds the window start to a local index, so with from 2 local index 2 becomes delegate slot
     * 4.
     */
    private int outer(int index) {
        return this.from + index;
    }

    @Override
    public int size() {
        return this.to - this.from;
    }

    @Override
    public T getResource(int index) {
        return this.delegate.getResource(outer(index));
    }

    @Override
    public long getAmountAsLong(int index) {
        return this.delegate.getAmountAsLong(outer(index));
    }

    @Override
    public long getCapacityAsLong(int index, T resource) {
        return this.delegate.getCapacityAsLong(outer(index), resource);
    }

    @Override
    public boolean isValid(int index, T resource) {
        return this.delegate.isValid(outer(index), resource);
    }

    @Override
    public int insert(int index, T resource, int amount, TransactionContext transaction) {
        return this.delegate.insert(outer(index), resource, amount, transaction);
    }

    @Override
    public int insert(T resource, int amount, TransactionContext transaction) {
        int remaining = amount;
        // Goes through this class's per-slot insert rather than the delegate's insert without a
        // slot, which works across all of the delegate's slots and so would reach slots outside
        // the window.
        for (int i = 0; i < size() && remaining > 0; i++) {
            remaining -= insert(i, resource, remaining, transaction);
        }
        return amount - remaining;
    }

    @Override
    public int extract(int index, T resource, int amount, TransactionContext transaction) {
        return this.delegate.extract(outer(index), resource, amount, transaction);
    }

    @Override
    public int extract(T resource, int amount, TransactionContext transaction) {
        int remaining = amount;
        for (int i = 0; i < size() && remaining > 0; i++) {
            remaining -= extract(i, resource, remaining, transaction);
        }
        return amount - remaining;
    }

    @Override
    public void set(int index, T resource, int amount) {
        this.delegate.set(outer(index), resource, amount);
    }
}
