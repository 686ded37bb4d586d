/*
 * Exercises the transfer adapters under Fabric transactions: a vanilla container wrapper, a player
 * inventory wrapper, the slot-based ItemStacksResourceHandler, storage bridges both ways, and
 * combined and ranged handlers that remap slot indices. The tests check that aborts roll changes
 * back, that a nested abort undoes just its own changes, and that change callbacks and commit
 * actions wait for the outermost commit. Argument checks on blank resources, negative amounts and
 * a second outer transaction are covered too.
 */
package com.soltevan.occultism.fabric.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.soltevan.occultism.fabric.transfer.item.ItemStacksResourceHandler;
import com.soltevan.occultism.fabric.transfer.item.PlayerInventoryWrapper;
import com.soltevan.occultism.fabric.transfer.item.VanillaContainerWrapper;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class TransferTest {
    private static final ItemVariant DIAMOND = ItemVariant.of(Items.DIAMOND);
    private static final ItemVariant EMERALD = ItemVariant.of(Items.EMERALD);

    @Test
    void movesItemsIntoAndOutOfAContainerThroughATransaction() {
        var container = new SimpleContainer(2);
        var diamonds = new ItemStack(Items.DIAMOND, 10);
        container.setItem(0, diamonds);
        var wrapper = VanillaContainerWrapper.of(container);
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(4, wrapper.extract(DIAMOND, 4, transaction));
            assertEquals(6, container.getItem(0).getCount());
            transaction.abort();
        }
        // Abort restores the original stack object, not just its count.
        assertSame(diamonds, container.getItem(0));
        assertEquals(10, diamonds.getCount());
        try (Transaction transaction = Transaction.openOuter()) {
            // With stacks of 64, slot 0 goes from 10 to 64 (54 items) and slot 1 takes the other
            // 6, so all 60 fit.
            assertEquals(60, wrapper.insert(DIAMOND, 60, transaction));
            assertEquals(20, wrapper.extract(DIAMOND, 20, transaction));
            transaction.commit();
        }
        assertEquals(50, container.getItem(0).getCount() + container.getItem(1).getCount());
        // Extraction took all 20 from slot 0 (64 - 20 = 44), leaving slot 1 at 6.
        assertEquals(44, container.getItem(0).getCount());
        // 41 is the 36 main slots plus 4 armour slots and the offhand.
        assertEquals(41, PlayerInventoryWrapper.of(new Player()).size());
    }

    @Test
    void swordsTakeASlotEachInAPlayersInventory() {
        var player = new Player();
        try (Transaction transaction = Transaction.openOuter()) {
            // Swords stack to 1, so five swords fill slots 0 to 4, one each.
            assertEquals(5, PlayerInventoryWrapper.of(player).insert(ItemVariant.of(Items.DIAMOND_SWORD), 5, transaction));
            transaction.commit();
        }
        for (int slot = 0; slot < 5; slot++)
            assertEquals(1, player.getInventory().getItem(slot).getCount());
    }

    @Test
    void nestedAbortUndoesOnlyItsOwnChangeAndCommitReportsOnce() {
        List<Integer> changed = new ArrayList<>();
        var handler = new ItemStacksResourceHandler(2) {
            @Override
            protected void onContentsChanged(int slot, ItemStack previousContents) {
                changed.add(slot);
            }
        };
        try (Transaction outer = Transaction.openOuter()) {
            handler.insert(0, DIAMOND, 4, outer);
            try (Transaction inner = outer.openNested()) {
                handler.insert(1, EMERALD, 30, inner);
                // Slot 0 already holds 4, so this tops it up; the inner transaction closes without
                // commit, which undoes both inserts.
                handler.insert(0, DIAMOND, 30, inner);
            }
            assertEquals(4, handler.getAmountAsLong(0));
            assertEquals(0, handler.getAmountAsLong(1));
            try (Transaction inner = outer.openNested()) {
                handler.insert(1, EMERALD, 3, inner);
                inner.commit();
            }
            // No callback has fired yet, even after a committed nested transaction.
            assertEquals(List.of(), changed);
            outer.commit();
        }
        // Each changed slot is reported once, although slot 1 was touched in two nested
        // transactions, one of them aborted.
        assertEquals(List.of(0, 1), changed);
        try (Transaction transaction = Transaction.openOuter()) {
            // Slot 0 holds diamonds, so emeralds are refused; slot 1 holds emeralds, so no
            // diamonds can be extracted from it.
            assertEquals(0, handler.insert(0, EMERALD, 1, transaction));
            assertEquals(0, handler.extract(1, DIAMOND, 1, transaction));
            // Asking for 64 returns the 3 present, and emptying the slot makes its resource blank.
            assertEquals(3, handler.extract(1, EMERALD, 64, transaction));
            transaction.commit();
        }
        assertEquals(ItemVariant.blank(), handler.getResource(1));
    }

    @Test
    void insertTopsUpBeforeFillingEmptySlots() {
        var handler = new ItemStacksResourceHandler(3);
        handler.set(2, DIAMOND, 60);
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(8, handler.insert(DIAMOND, 8, transaction));
            transaction.commit();
        }
        // 4 of the 8 top slot 2 up from 60 to 64 before the remaining 4 go to the first empty
        // slot, 0.
        assertEquals(64, handler.getAmountAsLong(2));
        assertEquals(4, handler.getAmountAsLong(0));
    }

    @Test
    void storageBridgesReachTheHandlerBothWays() {
        var backing = new ItemStacksResourceHandler(2);
        Storage<ItemVariant> storage = ResourceHandlerStorage.of(backing);
        var roundTripped = new StorageAsResourceHandler(storage);
        try (Transaction transaction = Transaction.openOuter()) {
            // 70 diamonds fill slot 0 to 64 and put 6 in slot 1.
            assertEquals(70L, storage.insert(DIAMOND, 70L, transaction));
            assertEquals(5, roundTripped.extract(1, DIAMOND, 5, transaction));
            // Extracting 5 from slot 1 leaves 1 and inserting 2 makes 3, both reaching backing
            // through the storage.
            assertEquals(2, roundTripped.insert(1, DIAMOND, 2, transaction));
            transaction.commit();
        }
        assertEquals(64, backing.getAmountAsLong(0));
        assertEquals(3, backing.getAmountAsLong(1));
        long total = 0;
        for (var view : storage)
            total += view.getAmount();
        // The storage views sum to 64 + 3 = 67.
        assertEquals(67, total);
        assertEquals(DIAMOND, roundTripped.getResource(1));
        assertThrows(UnsupportedOperationException.class, () -> roundTripped.set(0, DIAMOND, 1));
    }

    @Test
    void rangedAndCombinedHandlersRouteSlots() {
        var first = new ItemStacksResourceHandler(3);
        var second = new ItemStacksResourceHandler(5);
        var combined = new CombinedResourceHandler<>(first, second);
        // The range is combined slots 2 to 4 with an exclusive end: first's slot 2, then second's
        // slots 0 and 1.
        var ranged = RangedResourceHandler.of(combined, 2, 5);
        assertEquals(8, combined.size());
        assertEquals(3, ranged.size());
        try (Transaction transaction = Transaction.openOuter()) {
            // Ranged slot 1 is combined slot 3, which is slot 0 of second.
            assertEquals(7, ranged.insert(1, DIAMOND, 7, transaction));
            // Emeralds skip the diamond slot: 64 go to first's slot 2 and 36 to second's slot 1,
            // and second's slot 2 lies outside the range.
            assertEquals(100, ranged.insert(EMERALD, 100, transaction));
            transaction.commit();
        }
        assertEquals(7, second.getAmountAsLong(0));
        assertEquals(64, first.getAmountAsLong(2));
        assertEquals(36, second.getAmountAsLong(1));
        assertEquals(0, second.getAmountAsLong(2));
        // Combined has slots 0 to 7, so 8 is out of range.
        assertThrows(IndexOutOfBoundsException.class, () -> combined.getResource(8));
    }

    @Test
    void refusesBlankResourcesAndNegativeAmounts() {
        var handler = new ItemStacksResourceHandler(1);
        try (Transaction transaction = Transaction.openOuter()) {
            assertThrows(IllegalArgumentException.class, () -> handler.insert(0, ItemVariant.blank(), 1, transaction));
            assertThrows(IllegalArgumentException.class, () -> handler.extract(0, DIAMOND, -1, transaction));
            // A second outer transaction cannot open while another is open.
            assertThrows(IllegalStateException.class, Transaction::openOuter);
        }
        // A zero amount with a real resource passes without throwing.
        TransferPreconditions.checkNonEmptyNonNegative(DIAMOND, 0);
    }

    @Test
    void commitActionsWaitForTheOutermostCommit() {
        List<String> ran = new ArrayList<>();
        // With no transaction open, the action runs at once.
        TransferCommit.runOnCommit(() -> ran.add("now"));
        try (Transaction outer = Transaction.openOuter()) {
            try (Transaction inner = outer.openNested()) {
                // This nested transaction closes without commit, so its action is dropped.
                TransferCommit.runOnCommit(() -> ran.add("aborted"));
            }
            try (Transaction inner = outer.openNested()) {
                TransferCommit.runOnCommit(() -> ran.add("committed"));
                inner.commit();
            }
            // A committed nested transaction still defers its action to the outer commit.
            assertEquals(List.of("now"), ran);
            outer.commit();
        }
        assertEquals(List.of("now", "committed"), ran);
    }
}
