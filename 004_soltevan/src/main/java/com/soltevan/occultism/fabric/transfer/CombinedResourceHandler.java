/*
 * Presents several resource handlers as one run of slots: the first part's slots, then the next
 * part's, and so on. Per-slot calls go through locate, which maps a combined index to a part and
 * its local index. The insert and extract methods that take no slot instead hand the remaining
 * amount to each part in order. Sizes are summed from the parts on every call, so a part that
 * grows or shrinks shifts the indices of every later part.
 */
package com.soltevan.occultism.fabric.transfer;

import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * Concatenates several {@link ResourceHandler}s into one flat view of their slots.
 */
public class CombinedResourceHandler<T> implements ResourceHandler<T> {

    private final List<ResourceHandler<T>> parts;

    @SafeVarargs
    public CombinedResourceHandler(ResourceHandler<T>... parts) {
        // List.of copies the varargs array into an immutable list and rejects null parts.
        this.parts = List.of(parts);
    }

    /** The part that owns a combined slot and the slot inside that part. */
    private record Location<T>(ResourceHandler<T> handler, int index) {} // index = position within the part

    /** Locates a combined slot index back to the part that owns it and the slot inside it. */
    private Location<T> locate(int index) {
        // Subtracts each part's size until the index falls inside a part; with parts of size 3 and
        // 2, index 4 skips the first (remaining 1) and lands on slot 1 of the second.
        int remaining = index;
        for (ResourceHandler<T> part : this.parts) {
            if (remaining < part.size()) {
                return new Location<>(part, remaining);
            }
            remaining -= part.size();
        }
        // Reached when the index is at or past the summed size of all parts.
        throw new IndexOutOfBoundsException("slot " + index + " is outside the combined handler (size " + size() + ")");
    }

    @Override
    public int size() {
        int total = 0;
        for (ResourceHandler<T> part : this.parts) {
            total += part.size();
        }
        return total;
    }

    @Override
    public T getResource(int index) {
        Location<T> at = locate(index);
        return at.handler().getResource(at.index());
    }

    @Override
    public long getAmountAsLong(int index) {
        Location<T> at = locate(index);
        return at.handler().getAmountAsLong(at.index());
    }

    @Override
    public long getCapacityAsLong(int index, T resource) {
        Location<T> at = locate(index);
        return at.handler().getCapacityAsLong(at.index(), resource);
    }

    @Override
    public boolean isValid(int index, T resource) {
        Location<T> at = locate(index);
        return at.handler().isValid(at.index(), resource);
    }

    @Override
    public int insert(int index, T resource, int amount, TransactionContext transaction) {
        Location<T> at = locate(index);
        return at.handler().insert(at.index(), resource, amount, transaction);
    }

    @Override
    public int insert(T resource, int amount, TransactionContext transaction) {
        int remaining = amount;
        for (ResourceHandler<T> part : this.parts) {
            if (remaining <= 0) {
                break;
            }
            // Each part applies its own insert without a slot, so the fill order inside a part is
            // whatever that part implements; later parts only receive what earlier ones refused.
            remaining -= part.insert(resource, remaining, transaction);
        }
        return amount - remaining;
    }

    @Override
    public int extract(int index, T resource, int amount, TransactionContext transaction) {
        Location<T> at = locate(index);
        return at.handler().extract(at.index(), resource, amount, transaction);
    }

    @Override
    public int extract(T resource, int amount, TransactionContext transaction) {
        int remaining = amount;
        for (ResourceHandler<T> part : this.parts) {
            if (remaining <= 0) {
                break;
            }
            // Extraction drains earlier parts first in the same way, stopping once the requested
            // amount is met.
            remaining -= part.extract(resource, remaining, transaction);
        }
        return amount - remaining;
    }

    @Override
    public void set(int index, T resource, int amount) {
        Location<T> at = locate(index);
        at.handler().set(at.index(), resource, amount);
    }
}
