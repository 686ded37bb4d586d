package com.soltevan.occultism.fabric.transfer;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * A list of {@code T} slots with per-slot amount/capacity and transactional insert/extract.
 *
 * @param <T> the resource type
 */
public interface ResourceHandler<T> {

    /** Total number of slots. */
    int size();

    /** Resource in {@code slot}. */
    T getResource(int slot);

    /** Amount of the resource in {@code slot}. */
    long getAmountAsLong(int slot);

    /** Maximum capacity of {@code slot} for {@code resource}. */
    long getCapacityAsLong(int slot, T resource);

    /** Whether {@code resource} may be placed in {@code slot}. */
    boolean isValid(int slot, T resource);

    /** Inserts into {@code slot}; returns the accepted amount. */
    int insert(int slot, T resource, int amount, TransactionContext transaction);

    /**
     * Inserts across slots; returns the accepted amount. Default fills slot by slot in index order.
     */
    default int insert(T resource, int amount, TransactionContext transaction) {
        int inserted = 0;
        // Each slot is offered only what earlier slots left. Example: amount 10, slot 0 takes 4,
        // so slot 1 is offered 6.
        for (int i = 0; i < size() && inserted < amount; i++) {
            inserted += insert(i, resource, amount - inserted, transaction);
        }
        return inserted;
    }

    /** Extracts from {@code slot}; returns the extracted amount. */
    int extract(int slot, T resource, int amount, TransactionContext transaction);

    /** Extracts across slots; returns the extracted amount. */
    default int extract(T resource, int amount, TransactionContext transaction) {
        int extracted = 0;
        // Stops once the requested amount is reached; slots after that are not touched.
        for (int i = 0; i < size() && extracted < amount; i++) {
            extracted += extract(i, resource, amount - extracted, transaction);
        }
        return extracted;
    }

    /** Amount in {@code slot}, capped to {@code int}. */
    default int getAmountAsInt(int slot) {
        // Amounts above Integer.MAX_VALUE clamp to it rather than wrapping to a negative int.
        return (int) Math.min(Integer.MAX_VALUE, getAmountAsLong(slot));
    }

    /** Capacity for {@code resource} in {@code slot}, capped to {@code int}. */
    default int getCapacityAsInt(int slot, T resource) {
        return (int) Math.min(Integer.MAX_VALUE, getCapacityAsLong(slot, resource));
    }

    /** Sets {@code slot} non-transactionally. */
    void set(int slot, T resource, int amount);
}
