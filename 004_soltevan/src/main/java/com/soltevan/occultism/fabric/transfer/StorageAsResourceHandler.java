/*
 * Lets code written against resource handlers work on any Fabric item storage. Slots are the
 * storage's views: a slotted storage supplies its slot list, and any other storage is iterated
 * into a fresh list each time views is called. Per-slot methods look up a view by index, and an
 * index with no view reads as blank, with zero amount and zero capacity. The insert and extract
 * that take no slot go straight to the storage.
 */
package com.soltevan.occultism.fabric.transfer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * Adapts a Fabric item {@link Storage} to a {@link ResourceHandler}. Slots are the storage's views;
 * {@link #set} is unsupported and throws {@link UnsupportedOperationException}.
 */
public class StorageAsResourceHandler implements ResourceHandler<ItemVariant> {

    private final Storage<ItemVariant> storage;

    public StorageAsResourceHandler(Storage<ItemVariant> storage) {
        this.storage = storage;
    }

    /** The storage this view adapts. */
    public Storage<ItemVariant> storage() {
        return this.storage;
    }

    private List<? extends StorageView<ItemVariant>> views() {
        // A slotted storage's own slot list is used as is, without copying.
        if (this.storage instanceof SlottedStorage<ItemVariant> slotted) {
            return slotted.getSlots();
        }
        // For other storages the list is rebuilt on every call, so each per-slot method walks the
        // whole storage once.
        List<StorageView<ItemVariant>> views = new ArrayList<>();
        for (StorageView<ItemVariant> view : this.storage) {
            views.add(view);
        }
        return views;
    }

    private StorageView<ItemVariant> view(int index) {
        List<? extends StorageView<ItemVariant>> views = views();
        // Negative and out-of-range indices give null, which callers turn into empty results
        // instead of throwing.
        return (index >= 0 && index < views.size()) ? views.get(index) : null;
    }

    @Override
    public int size() {
        return views().size();
    }

    @Override
    public ItemVariant getResource(int index) {
        StorageView<ItemVariant> view = view(index);
        return view == null ? ItemVariant.blank() : view.getResource();
    }

    @Override
    public long getAmountAsLong(int index) {
        StorageView<ItemVariant> view = view(index);
        return view == null ? 0L : view.getAmount();
    }

    @Override
    public long getCapacityAsLong(int index, ItemVariant resource) {
        StorageView<ItemVariant> view = view(index);
        // The resource argument is not consulted; the view's capacity is returned as is.
        return view == null ? 0L : view.getCapacity();
    }

    @Override
    public boolean isValid(int index, ItemVariant resource) {
        // Every resource is reported valid; whether it fits is left to the storage when an insert
        // is tried.
        return true;
    }

    @Override
    public int insert(int index, ItemVariant resource, int amount, TransactionContext transaction) {
        StorageView<ItemVariant> view = view(index);
        // Only views that are single-slot storages can take insertions; any other view accepts
        // nothing and 0 is returned.
        if (view instanceof SingleSlotStorage<ItemVariant> slot) {
            return (int) slot.insert(resource, amount, transaction);
        }
        return 0;
    }

    @Override
    public int insert(ItemVariant resource, int amount, TransactionContext transaction) {
        // Handing this insert to the storage lets it place items by its own rules instead of the
        // default slot-by-slot loop.
        return (int) this.storage.insert(resource, amount, transaction);
    }

    @Override
    public int extract(int index, ItemVariant resource, int amount, TransactionContext transaction) {
        StorageView<ItemVariant> view = view(index);
        return view == null ? 0 : (int) view.extract(resource, amount, transaction);
    }

    @Override
    public int extract(ItemVariant resource, int amount, TransactionContext transaction) {
        return (int) this.storage.extract(resource, amount, transaction);
    }

    @Override
    public void set(int index, ItemVariant resource, int amount) {
        throw new UnsupportedOperationException("set() on a foreign Fabric Storage - use insert/extract, which respect its capacity");
    }
}
