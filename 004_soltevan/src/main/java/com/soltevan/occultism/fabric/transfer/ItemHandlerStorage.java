/*
 * Adapts an IItemHandlerModifiable to Fabric's SlottedStorage. of() hands out one storage per
 * handler through a weak cache. Each index gets one lazily created Slot. Storage-wide insert and
 * extract fill or drain those slots in index order. Each Slot first simulates the operation on the
 * handler. Only when something would change does it record a snapshot, either on the handler
 * itself when the handler is a TransactionalItemHandler or on the Slot as a SnapshotParticipant.
 * It then performs the real operation. An aborted transaction brings the stack back through
 * readSnapshot.
 */
package com.soltevan.occultism.fabric.transfer;

import com.google.common.collect.MapMaker;
import com.soltevan.occultism.fabric.items.IItemHandler;
import com.soltevan.occultism.fabric.items.IItemHandlerModifiable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

/**
 * Exposes an {@link IItemHandlerModifiable} as a Fabric {@link SlottedStorage}. Instances are
 * cached per handler.
 */
public class ItemHandlerStorage implements SlottedStorage<ItemVariant> {

    /**
     * Guava weak keys compare handlers by identity. The values are WeakReferences because each
     * storage strongly holds its handler. A strong value would keep its own key reachable, and the
     * entry would never be dropped.
     */
    private static final Map<IItemHandler, WeakReference<ItemHandlerStorage>> CACHE = new MapMaker().weakKeys().makeMap();

    private final IItemHandlerModifiable handler;
    private final List<Slot> slots = new ArrayList<>();

    private ItemHandlerStorage(IItemHandlerModifiable handler) {
        this.handler = handler;
    }

    /**
     * Returns the cached storage for the given handler, or {@code null} if the handler is not modifiable.
     */
    public static @Nullable ItemHandlerStorage of(@Nullable IItemHandler handler) {
        // A null handler also fails this instanceof test, so it returns null without touching the
        // cache.
        if (!(handler instanceof IItemHandlerModifiable modifiable))
            return null;

        // The lookup, the liveness check and the put must happen as one step. Otherwise two
        // threads could each create and cache a different storage for the same handler.
        synchronized (CACHE) {
            var ref = CACHE.get(handler);
            var storage = ref == null ? null : ref.get();
            if (storage == null) {
                storage = new ItemHandlerStorage(modifiable);
                CACHE.put(handler, new WeakReference<>(storage));
            }
            return storage;
        }
    }

    public IItemHandlerModifiable handler() {
        return this.handler;
    }

    @Override
    public int getSlotCount() {
        return this.handler.getSlots();
    }

    @Override
    public SingleSlotStorage<ItemVariant> getSlot(int index) {
        // Slots are created up to the index and then reused. Each Slot carries the snapshots for
        // its index, so a fresh object per call would lose them. For example, getSlot(2) on an
        // empty list adds Slot(0), Slot(1) and Slot(2).
        while (this.slots.size() <= index) {
            this.slots.add(new Slot(this.slots.size()));
        }
        return this.slots.get(index);
    }

    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);

        long inserted = 0;
        // For example, inserting 100 where slot 0 takes 64 asks slot 1 for the remaining 36. The
        // loop stops once the request is met.
        for (int slot = 0; slot < this.getSlotCount() && inserted < maxAmount; slot++) {
            inserted += this.getSlot(slot).insert(resource, maxAmount - inserted, transaction);
        }
        return inserted;
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);

        long extracted = 0;
        for (int slot = 0; slot < this.getSlotCount() && extracted < maxAmount; slot++) {
            extracted += this.getSlot(slot).extract(resource, maxAmount - extracted, transaction);
        }
        return extracted;
    }

    @Override
    public Iterator<StorageView<ItemVariant>> iterator() {
        var views = new ArrayList<StorageView<ItemVariant>>(this.getSlotCount());
        for (int slot = 0; slot < this.getSlotCount(); slot++) {
            views.add(this.getSlot(slot));
        }
        return views.iterator();
    }

    private record SlotSnapshot(class_1799 original, class_1799 contents) {
    }

    private class Slot extends SnapshotParticipant<SlotSnapshot> implements SingleSlotStorage<ItemVariant> {

        private final int index;

        Slot(int index) {
            this.index = index;
        }

        private class_1799 stack() {
            return ItemHandlerStorage.this.handler.getStackInSlot(this.index);
        }

        private void beforeMutation(TransactionContext transaction) {
            if (ItemHandlerStorage.this.handler instanceof TransactionalItemHandler transactional) {
                transactional.updateSnapshots(transaction);
            } else {
                this.updateSnapshots(transaction);
            }
        }

        @Override
        public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            StoragePreconditions.notBlankNotNegative(resource, maxAmount);
            if (this.index >= ItemHandlerStorage.this.handler.getSlots()) {
                return 0;
            }

            // Counts above Integer.MAX_VALUE are clamped. The simulation's remainder gives how
            // much fits: offering 100 with a remainder of 36 gives accepted 64. Only that many are
            // inserted for real, and any leftover the real call still returns is subtracted.
            var offered = resource.toStack((int) Math.min(maxAmount, Integer.MAX_VALUE));
            var remainder = ItemHandlerStorage.this.handler.insertItem(this.index, offered, true);
            int accepted = offered.method_7947() - remainder.method_7947();
            if (accepted <= 0) {
                return 0;
            }

            // The snapshot is taken only after the simulation shows a change, so a transaction
            // that changes nothing records nothing.
            this.beforeMutation(transaction);
            var leftover = ItemHandlerStorage.this.handler.insertItem(this.index, resource.toStack(accepted), false);
            return accepted - leftover.method_7947();
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            StoragePreconditions.notBlankNotNegative(resource, maxAmount);
            // The variant must match the current stack before any simulation. The simulated result
            // is checked again, and only its count is then extracted for real.
            if (this.index >= ItemHandlerStorage.this.handler.getSlots() || !resource.matches(this.stack())) {
                return 0;
            }

            int amount = (int) Math.min(maxAmount, Integer.MAX_VALUE);
            var simulated = ItemHandlerStorage.this.handler.extractItem(this.index, amount, true);
            if (simulated.method_7960() || !resource.matches(simulated)) {
                return 0;
            }

            this.beforeMutation(transaction);
            return ItemHandlerStorage.this.handler.extractItem(this.index, simulated.method_7947(), false).method_7947();
        }

        @Override
        public boolean isResourceBlank() {
            return this.stack().method_7960();
        }

        @Override
        public ItemVariant getResource() {
            return ItemVariant.of(this.stack());
        }

        @Override
        public long getAmount() {
            return this.stack().method_7947();
        }

        @Override
        public long getCapacity() {
            var stack = this.stack();
            int slotLimit = ItemHandlerStorage.this.handler.getSlotLimit(this.index);
            // An empty slot reports the handler's slot limit. Otherwise the lower of that limit
            // and the stack's method_7914 applies; for example, a limit of 64 and a method_7914 of
            // 16 gives 16.
            return stack.method_7960() ? slotLimit : Math.min(slotLimit, stack.method_7914());
        }

        @Override
        protected SlotSnapshot createSnapshot() {
            var stack = this.stack();
            // The snapshot keeps the live stack object next to a method_7972 result, so
            // readSnapshot can tell whether that object was changed in place.
            return new SlotSnapshot(stack, stack.method_7972());
        }

        @Override
        protected void readSnapshot(SlotSnapshot snapshot) {
            // The handler may have shrunk since the snapshot, so an index past its end is ignored.
            if (this.index >= ItemHandlerStorage.this.handler.getSlots()) {
                return;
            }

            var original = snapshot.original();
            var contents = snapshot.contents();

            // If the live object no longer equals its saved contents, the snapshot is restored.
            // When method_31577 holds, only the count is put back on the same object; otherwise a
            // method_7972 result of the saved contents is used.
            boolean changedInPlace = !class_1799.method_7973(original, contents);
            if (changedInPlace) {
                if (class_1799.method_31577(original, contents)) {
                    original.method_7939(contents.method_7947());
                } else {
                    original = contents.method_7972();
                }
            }

            // setStackInSlot is needed when the stack changed in place, or when the handler now
            // holds a different object than the saved one.
            if (changedInPlace || this.stack() != original) {
                ItemHandlerStorage.this.handler.setStackInSlot(this.index, original);
            }
        }
    }
}
