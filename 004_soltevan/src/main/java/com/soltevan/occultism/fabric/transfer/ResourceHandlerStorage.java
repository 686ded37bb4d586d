/*
 * Lets Fabric transfer code use an item resource handler as a slotted storage. Storage-level
 * insert and extract go to the handler's methods that take no slot. Each slot is a small Slot
 * object that keeps only an index and forwards to the handler's per-slot methods. Nothing is
 * cached, so every read shows the handler's current state. Amounts passed from Fabric's long to
 * the handler's int are clamped to Integer.MAX_VALUE.
 */
package com.soltevan.occultism.fabric.transfer;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

import org.jetbrains.annotations.Nullable;

/**
 * Exposes an item {@link ResourceHandler} as a Fabric {@link SlottedStorage} over {@link ItemVariant}.
 */
public class ResourceHandlerStorage implements SlottedStorage<ItemVariant> {

    private final ResourceHandler<ItemVariant> handler;

    private ResourceHandlerStorage(ResourceHandler<ItemVariant> handler) {
        this.handler = handler;
    }

    /**
     * A Fabric view of {@code handler}, or {@code null} when {@code handler} is {@code null}.
     */
    @Nullable
    public static ResourceHandlerStorage of(@Nullable ResourceHandler<ItemVariant> handler) {
        // A null handler yields null rather than a wrapper, so callers can pass an absent handler
        // through but must check the result.
        return handler == null ? null : new ResourceHandlerStorage(handler);
    }

    /** The resource handler this view wraps. */
    public ResourceHandler<ItemVariant> handler() {
        return this.handler;
    }

    @Override
    public int getSlotCount() {
        return this.handler.size();
    }

    @Override
    public SingleSlotStorage<ItemVariant> getSlot(int slot) {
        // A fresh wrapper is built on every call; the index reaches the handler unchanged only
        // when the slot is used.
        return new Slot(slot);
    }

    /** Returns a lazy view over this storage's slots; slot wrappers are created on access. */
    @Override
    public List<SingleSlotStorage<ItemVariant>> getSlots() {
        return new AbstractList<>() {
            @Override
            public SingleSlotStorage<ItemVariant> get(int index) {
                return getSlot(index);
            }

            @Override
            public int size() {
                // Reads the handler's size on each call, so the list follows the handler if its
                // slot count changes.
                return ResourceHandlerStorage.this.handler.size();
            }
        };
    }

    @Override
    public Iterator<StorageView<ItemVariant>> iterator() {
        // The unmodifiable wrapper widens the element type to StorageView, which a plain list of
        // slots cannot be assigned to, and makes the iterator reject remove.
        return Collections.<StorageView<ItemVariant>>unmodifiableList(getSlots()).iterator();
    }

    /** Inserts across the handler's slots. */
    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        // A request of 5,000,000,000 is clamped to 2,147,483,647 before it reaches the int-based
        // handler.
        return this.handler.insert(resource, (int) Math.min(maxAmount, Integer.MAX_VALUE), transaction);
    }

    /** Extracts across the handler's slots. */
    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        return this.handler.extract(resource, (int) Math.min(maxAmount, Integer.MAX_VALUE), transaction);
    }

    /** A single slot of the backing handler. */
    private class Slot implements SingleSlotStorage<ItemVariant> {

        private final int index;

        Slot(int index) {
            this.index = index;
        }

        @Override
        public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            return ResourceHandlerStorage.this.handler.insert(this.index, resource, (int) Math.min(maxAmount, Integer.MAX_VALUE), transaction);
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            return ResourceHandlerStorage.this.handler.extract(this.index, resource, (int) Math.min(maxAmount, Integer.MAX_VALUE), transaction);
        }

        @Override
        public boolean isResourceBlank() {
            // Blankness is read from the handler's resource, so the handler has to return a
            // variant, not null, for every slot.
            return getResource().isBlank();
        }

        @Override
        public ItemVariant getResource() {
            return ResourceHandlerStorage.this.handler.getResource(this.index);
        }

        @Override
        public long getAmount() {
            return ResourceHandlerStorage.this.handler.getAmountAsLong(this.index);
        }

        @Override
        public long getCapacity() {
            // Capacity is asked for the resource the slot holds now, not for any resource a caller
            // might want to insert.
            return ResourceHandlerStorage.this.handler.getCapacityAsLong(this.index, getResource());
        }
    }
}
