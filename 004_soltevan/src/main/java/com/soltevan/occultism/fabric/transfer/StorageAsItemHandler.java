/*
 * Presents a Fabric Storage<ItemVariant> as an IItemHandler. Slot numbers index the storage's
 * views, which are rebuilt on every call: the slot list for a SlottedStorage, otherwise whatever
 * its iterator yields at that moment. Each insert or extract opens its own transaction and commits
 * it only when not simulating. A simulated change is undone when the uncommitted transaction
 * closes.
 */
package com.soltevan.occultism.fabric.transfer;

import com.soltevan.occultism.fabric.items.IItemHandler;
import com.soltevan.occultism.fabric.items.ItemHandlerHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1799;

/**
 * Exposes a Fabric item {@link Storage} as an {@link IItemHandler}.
 */
public class StorageAsItemHandler implements IItemHandler {

    private final Storage<ItemVariant> storage;

    public StorageAsItemHandler(Storage<ItemVariant> storage) {
        this.storage = storage;
    }

    private static Transaction openTransaction() {
        // Fabric refuses to open an outer transaction while one is already open, so a call made
        // inside a caller's transaction nests under it. The result then also depends on that outer
        // transaction committing.
        return Transaction.isOpen() ? Transaction.openNested(Transaction.getCurrentUnsafe()) : Transaction.openOuter();
    }

    private List<? extends StorageView<ItemVariant>> views() {
        // A slotted storage supplies its slot list directly. Any other storage is copied from its
        // iterator, so indexes are only stable while the storage's contents keep their order.
        if (this.storage instanceof SlottedStorage<ItemVariant> slotted) {
            return slotted.getSlots();
        }

        var views = new ArrayList<StorageView<ItemVariant>>();
        for (Iterator<StorageView<ItemVariant>> iterator = this.storage.iterator(); iterator.hasNext(); ) {
            views.add(iterator.next());
        }
        return views;
    }

    private SingleSlotStorage<ItemVariant> slot(int slot) {
        // Null tells callers to fall back to the whole storage. That happens for storages that are
        // not slotted and for indexes past the slot count.
        if (this.storage instanceof SlottedStorage<ItemVariant> slotted && slot < slotted.getSlotCount()) {
            return slotted.getSlot(slot);
        }
        return null;
    }

    @Override
    public int getSlots() {
        return this.views().size();
    }

    @Override
    public class_1799 getStackInSlot(int slot) {
        var views = this.views();
        if (slot < 0 || slot >= views.size()) {
            return class_1799.field_8037;
        }

        var view = views.get(slot);
        if (view.isResourceBlank() || view.getAmount() <= 0) {
            return class_1799.field_8037;
        }
        // The amount is a long and is clamped to int before the stack is built.
        return view.getResource().toStack((int) Math.min(view.getAmount(), Integer.MAX_VALUE));
    }

    @Override
    public class_1799 insertItem(int slot, class_1799 stack, boolean simulate) {
        if (stack.method_7960() || !this.storage.supportsInsertion()) {
            return stack;
        }

        var variant = ItemVariant.of(stack);
        var target = this.slot(slot);

        long inserted;
        // If the storage is not slotted or the index is out of range, the insert goes to the
        // storage as a whole rather than to that slot.
        try (var transaction = openTransaction()) {
            inserted = target != null
                    ? target.insert(variant, stack.method_7947(), transaction)
                    : this.storage.insert(variant, stack.method_7947(), transaction);
            if (!simulate) {
                transaction.commit();
            }
        }

        if (inserted <= 0) {
            return stack;
        }
        if (inserted >= stack.method_7947()) {
            return class_1799.field_8037;
        }
        // The result is the remainder: inserting 40 of a 64-count stack returns a copy holding 24.
        // A full insert returns field_8037, and no insert returns the same stack object.
        return ItemHandlerHelper.copyStackWithSize(stack, stack.method_7947() - (int) inserted);
    }

    @Override
    public class_1799 extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0 || !this.storage.supportsExtraction()) {
            return class_1799.field_8037;
        }

        var views = this.views();
        if (slot < 0 || slot >= views.size()) {
            return class_1799.field_8037;
        }

        var view = views.get(slot);
        if (view.isResourceBlank()) {
            return class_1799.field_8037;
        }

        var variant = view.getResource();
        // The request is capped at the variant's method_7914. For example, asking for 100 where
        // that is 64 extracts at most 64, and only of the variant currently in the view.
        int request = Math.min(amount, variant.toStack().method_7914());

        long extracted;
        try (var transaction = openTransaction()) {
            extracted = view.extract(variant, request, transaction);
            if (!simulate) {
                transaction.commit();
            }
        }

        return extracted <= 0 ? class_1799.field_8037 : variant.toStack((int) extracted);
    }

    @Override
    public int getSlotLimit(int slot) {
        var views = this.views();
        if (slot < 0 || slot >= views.size()) {
            return 0;
        }
        // Capacity is a long and is clamped so huge storages still report a usable int limit.
        return (int) Math.min(views.get(slot).getCapacity(), Integer.MAX_VALUE);
    }

    @Override
    public boolean isItemValid(int slot, class_1799 stack) {
        if (stack.method_7960() || !this.storage.supportsInsertion()) {
            return false;
        }

        var target = this.slot(slot);
        // The transaction is never committed, so this only probes whether insertion would succeed.
        try (var transaction = openTransaction()) {
            long accepted = target != null
                    ? target.insert(ItemVariant.of(stack), 1, transaction)
                    : this.storage.insert(ItemVariant.of(stack), 1, transaction);
            return accepted > 0;
        }
    }

    public Storage<ItemVariant> storage() {
        return this.storage;
    }
}
