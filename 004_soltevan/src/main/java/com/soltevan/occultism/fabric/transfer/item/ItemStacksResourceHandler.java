package com.soltevan.occultism.fabric.transfer.item;

import com.soltevan.occultism.fabric.transfer.ResourceHandler;
import com.soltevan.occultism.fabric.transfer.ResourceHandlerUtil;
import com.soltevan.occultism.fabric.transfer.TransactionalItemHandler;
import com.soltevan.occultism.fabric.transfer.TransferPreconditions;
import com.soltevan.occultism.fabric.transfer.transaction.RootCommitJournal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.world.item.ItemStack;

/**
 * Item slots as a {@link ResourceHandler}. Changes apply at once; each transaction keeps the stacks
 * it found, so an abort puts back the same stack objects. {@link #onContentsChanged} runs once the
 * root transaction has committed, for each slot that holds another stack than before it.
 */
public class ItemStacksResourceHandler implements ResourceHandler<ItemVariant>, TransactionalItemHandler {

    private final ItemStack[] stacks;
    /** The stacks as they were before the first change, by transaction depth. */
    private final List<ItemStack[]> snapshots = new ArrayList<>();
    /** The stacks as they were before the root transaction that last committed. */
    private ItemStack[] beforeRootCommit;
    private final RootCommitJournal journal = new RootCommitJournal(this::afterRootCommit);

    public ItemStacksResourceHandler(int size) {
        this.stacks = new ItemStack[size];
        Arrays.fill(this.stacks, ItemStack.EMPTY);
    }

    /** The stack in {@code slot}; the handler's own object, not a copy. */
    public ItemStack getStackInSlot(int slot) {
        return this.stacks[slot];
    }

    protected void setStackInSlot(int slot, ItemStack stack) {
        this.stacks[slot] = stack;
    }

    /** Called after a root commit for each slot whose stack changed. */
    protected void onContentsChanged(int slot, ItemStack previousContents) {
    }

    @Override
    public int size() {
        return this.stacks.length;
    }

    @Override
    public ItemVariant getResource(int slot) {
        return ItemVariant.of(getStackInSlot(slot));
    }

    @Override
    public long getAmountAsLong(int slot) {
        return getStackInSlot(slot).getCount();
    }

    @Override
    public long getCapacityAsLong(int slot, ItemVariant resource) {
        return resource.toStack(1).getMaxStackSize();
    }

    @Override
    public boolean isValid(int slot, ItemVariant resource) {
        return true;
    }

    @Override
    public int insert(int slot, ItemVariant resource, int amount, TransactionContext transaction) {
        TransferPreconditions.checkNonEmptyNonNegative(resource, amount);
        ItemStack current = getStackInSlot(slot);
        if (!current.isEmpty() && !resource.matches(current)) {
            return 0;
        }
        int inserted = (int) Math.min(amount, getCapacityAsLong(slot, resource) - current.getCount());
        if (inserted <= 0) {
            return 0;
        }
        updateSnapshots(transaction);
        setStackInSlot(slot, resource.toStack(current.getCount() + inserted));
        return inserted;
    }

    @Override
    public int insert(ItemVariant resource, int amount, TransactionContext transaction) {
        return ResourceHandlerUtil.insertStacking(this, resource, amount, transaction);
    }

    @Override
    public int extract(int slot, ItemVariant resource, int amount, TransactionContext transaction) {
        TransferPreconditions.checkNonEmptyNonNegative(resource, amount);
        ItemStack current = getStackInSlot(slot);
        int extracted = resource.matches(current) ? Math.min(amount, current.getCount()) : 0;
        if (extracted <= 0) {
            return 0;
        }
        updateSnapshots(transaction);
        setStackInSlot(slot, extracted == current.getCount() ? ItemStack.EMPTY : current.copyWithCount(current.getCount() - extracted));
        return extracted;
    }

    @Override
    public void set(int slot, ItemVariant resource, int amount) {
        ItemStack previous = getStackInSlot(slot);
        setStackInSlot(slot, resource.toStack(amount));
        onContentsChanged(slot, previous);
    }

    @Override
    public void updateSnapshots(TransactionContext transaction) {
        this.journal.updateSnapshots(transaction);
        int depth = transaction.nestingDepth();
        while (this.snapshots.size() <= depth) {
            this.snapshots.add(null);
        }
        if (this.snapshots.get(depth) == null) {
            this.snapshots.set(depth, copyStacks());
            transaction.addCloseCallback(this::onClose);
        }
    }

    private ItemStack[] copyStacks() {
        ItemStack[] copy = new ItemStack[size()];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = getStackInSlot(i);
        }
        return copy;
    }

    private void onClose(TransactionContext transaction, TransactionContext.Result result) {
        int depth = transaction.nestingDepth();
        ItemStack[] snapshot = this.snapshots.set(depth, null);
        if (result.wasAborted()) {
            for (int i = 0; i < snapshot.length; i++) {
                setStackInSlot(i, snapshot[i]);
            }
        } else if (depth == 0) {
            this.beforeRootCommit = snapshot;
        } else if (this.snapshots.get(depth - 1) == null) {
            // The parent had no changes of its own yet, so what this level found is what it found.
            this.snapshots.set(depth - 1, snapshot);
            transaction.getOpenTransaction(depth - 1).addCloseCallback(this::onClose);
        }
    }

    private void afterRootCommit() {
        ItemStack[] before = this.beforeRootCommit;
        this.beforeRootCommit = null;
        for (int i = 0; before != null && i < before.length; i++) {
            if (getStackInSlot(i) != before[i]) {
                onContentsChanged(i, before[i]);
            }
        }
    }
}
