package com.soltevan.occultism.fabric.transfer;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/** Shared transactional helpers for {@link ResourceHandler}. */
public final class ResourceHandlerUtil {

    private ResourceHandlerUtil() {
    }

    /**
     * Inserts {@code resource} into {@code handler} in two passes: first into slots that already hold something,
     * then into empty slots. Returns the amount inserted.
     */
    public static <T> int insertStacking(ResourceHandler<T> handler, T resource, int amount, TransactionContext transaction) {
        int remaining = amount;
        // pass 1: top up non-empty slots
        for (int i = 0; i < handler.size() && remaining > 0; i++) {
            // Pass 1 runs first so partly filled slots are topped up before an empty slot is
            // started. Example: amount 10 with slot amounts [0, 5] offers slot 1 first.
            if (handler.getAmountAsLong(i) > 0) {
                remaining -= handler.insert(i, resource, remaining, transaction);
            }
        }
        // pass 2: fill empty slots
        for (int i = 0; i < handler.size() && remaining > 0; i++) {
            // Slots filled in pass 1 now read non-zero, so they are not offered again.
            if (handler.getAmountAsLong(i) == 0) {
                remaining -= handler.insert(i, resource, remaining, transaction);
            }
        }
        return amount - remaining;
    }
}
