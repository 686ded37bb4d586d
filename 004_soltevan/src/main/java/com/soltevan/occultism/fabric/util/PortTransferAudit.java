/*
 * Runs a fixed series of self-checks on the item transfer layer and logs either PASS or a list of
 * problems, without throwing. Each check builds its own handler, container or journal. It drives
 * that object through Fabric transactions that it commits or aborts, and reports outcomes through
 * eq. eq bumps the shared checks counter and adds a message to the shared FAILURES list on a
 * mismatch. run resets that shared state first, and failures() gives a harness an immutable
 * snapshot afterwards. The last check is about garbage collection of a familiar ring stack, not
 * about transfer.
 */
package com.soltevan.occultism.fabric.util;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.common.item.familiar.FamiliarCurio;
import com.soltevan.occultism.fabric.transfer.ResourceHandler;
import com.soltevan.occultism.fabric.transfer.ResourceHandlerStorage;
import com.soltevan.occultism.fabric.transfer.StorageAsResourceHandler;
import com.soltevan.occultism.fabric.transfer.item.ItemStacksResourceHandler;
import com.soltevan.occultism.fabric.transfer.item.VanillaContainerWrapper;
import com.soltevan.occultism.fabric.transfer.transaction.RootCommitJournal;
import com.soltevan.occultism.registry.OccultismItems;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Boot-time verification that {@link ItemStacksResourceHandler} and the
 * transfer bridges uphold the contract of {@code ResourceHandler}.
 *
 * <p>All results go to the log; nothing here stops the boot if a check fails.
 */
public final class PortTransferAudit {

	//#region fields
	private static final ItemVariant DIAMOND = ItemVariant.of(Items.DIAMOND);
	/**
	 * Two distinct variants let checks tell a matching resource from a mismatched one, as
	 * extractRefusesTheWrongResource does with DIAMOND and EMERALD.
	 */
	private static final ItemVariant EMERALD  = ItemVariant.of(Items.EMERALD);

	/**
	 * Holds one message per failed assertion. It is static and outlives each run, so run must
	 * clear it first or messages from an earlier run would be reported again.
	 */
	private static final List<String> FAILURES = new ArrayList<>();
	/**
	 * Counts calls to eq, so it counts assertions rather than check methods; run treats zero as a
	 * failure of the audit itself.
	 */
	private static int checks;
	//#endregion fields

	//#region constructors
	private PortTransferAudit() {
	}
	//#endregion constructors

	//#region methods
	/** Run every check and log the result. */
	public static void run() {
		// Reset before checking so a repeated run reports only its own results.
		FAILURES.clear();
		checks = 0;

		// Each check creates its own handlers, containers or journal, so none reads state left by
		// another; only FAILURES and checks are shared between them.
		appliesImmediatelyInsideTheTransaction();
		twoInsertsCannotBothFillOneSlot();
		abortRestoresExactly();
		commitPersists();
		nestedInnerAbortOuterCommit();
		contentsChangedFiresOnCommitOnly();
		insertTopsUpBeforeFillingEmpties();
		extractRefusesTheWrongResource();
		outboundBridgeIsUsableByAHopper();
		inboundBridgeWrapsAVanillaContainer();
		roundTripThroughBothBridges();
		abortRestoresTheSameStackObjects();
		vanillaContainerAbortRestoresTheSameStackObjects();
		contentsChangedAfterAnAbortedProbe();
		rootCommitActionMayOpenATransaction();
		familiarCacheDoesNotPinItsStack();

		// The 16 is the number of check methods called above, while checks counts individual eq
		// calls; appliesImmediatelyInsideTheTransaction alone contributes 2.
		Occultism.LOGGER.info("[port-audit/transfer] ran {} assertions across 16 checks", checks);
		// With zero assertions FAILURES would be empty and the audit would print PASS without
		// testing anything, so that case is turned into a failure here.
		if (checks == 0)
			FAILURES.add("ran ZERO assertions - the transfer audit itself is broken");
		if (FAILURES.isEmpty()) {
			Occultism.LOGGER.info("[port-audit/transfer] PASS");
		} else {
			Occultism.LOGGER.error("[port-audit/transfer] {} PROBLEM(S):", FAILURES.size());
			for (String failure : FAILURES)
				Occultism.LOGGER.error("[port-audit/transfer]   {}", failure);
		}
	}

	/** The failures found, for the harness. */
	public static List<String> failures() {
		// List.copyOf gives an unmodifiable copy, so the caller cannot alter FAILURES and a later
		// run does not change a list already handed out.
		return List.copyOf(FAILURES);
	}

	/**
	 * Inserting 10 diamonds must be readable through both getAmountAsLong and getResource before
	 * the transaction ends. The abort only closes the transaction, since nothing reads the handler
	 * afterwards.
	 */
	private static void appliesImmediatelyInsideTheTransaction() {
		var handler = new ItemStacksResourceHandler(2);
		try (Transaction transaction = Transaction.openOuter()) {
			handler.insert(0, DIAMOND, 10, transaction);
			eq("apply-immediately: amount visible inside the transaction", 10, handler.getAmountAsLong(0));
			eq("apply-immediately: resource visible inside the transaction", DIAMOND, handler.getResource(0));
			transaction.abort();
		}
	}
	/**
	 * The duplication check: the first 64-insert fills the empty slot, so a
	 * SECOND insert into the same slot within the same transaction must move 0.
	 * Move both and you conjured items.
	 */
	private static void twoInsertsCannotBothFillOneSlot() {
		// One slot only, and the expected 64 is the vanilla maximum stack size for diamonds.
		var handler = new ItemStacksResourceHandler(1);
		try (Transaction transaction = Transaction.openOuter()) {
			eq("dupe guard: first insert fills the slot", 64, handler.insert(0, DIAMOND, 64, transaction));
			eq("dupe guard: second insert into the full slot is refused", 0, handler.insert(0, DIAMOND, 64, transaction));
			// Reading the slot confirms the refused insert did not add anything on top of the
			// first 64.
			eq("dupe guard: slot holds one stack, not two", 64, handler.getAmountAsLong(0));
			transaction.commit();
		}
		// Read after commit to confirm the refused second insert left no pending change for commit
		// to apply.
		eq("dupe guard: still one stack after commit", 64, handler.getAmountAsLong(0));
	}

	private static void abortRestoresExactly() {
		var handler = new ItemStacksResourceHandler(2);
		// set writes slot 0 directly, outside any transaction, so these 5 diamonds are the
		// baseline the abort must return to.
		handler.set(0, DIAMOND, 5);
		try (Transaction transaction = Transaction.openOuter()) {
			// Three kinds of change are mixed so the abort must undo all of them: slot 0 goes 5 to
			// 25 to 22, and slot 1 goes from empty to 7 emeralds.
			handler.insert(0, DIAMOND, 20, transaction);
			handler.insert(1, EMERALD, 7, transaction);
			handler.extract(0, DIAMOND, 3, transaction);
			transaction.abort();
		}
		eq("abort: pre-existing partial stack restored to its own count", 5, handler.getAmountAsLong(0));
		eq("abort: slot touched only inside the transaction is empty again", 0, handler.getAmountAsLong(1));
	}

	private static void commitPersists() {
		var handler = new ItemStacksResourceHandler(2);
		try (Transaction transaction = Transaction.openOuter()) {
			handler.insert(0, DIAMOND, 12, transaction);
			transaction.commit();
		}
		// Read after the try block closes, so the 12 must have survived the end of the
		// transaction, not just been visible inside it.
		eq("commit: change survives", 12, handler.getAmountAsLong(0));
	}

	private static void nestedInnerAbortOuterCommit() {
		var handler = new ItemStacksResourceHandler(2);
		// Outer adds 4 and inner adds 30, giving 34. Aborting inner must fall back to 4, the
		// outer's value, not to 0, the value before any transaction.
		try (Transaction outer = Transaction.openOuter()) {
			handler.insert(0, DIAMOND, 4, outer);
			// openNested makes inner a child of outer, so its abort is scoped to the changes made
			// with inner as the context.
			try (Transaction inner = outer.openNested()) {
				handler.insert(0, DIAMOND, 30, inner);
				eq("nested: inner change visible inside inner", 34, handler.getAmountAsLong(0));
				inner.abort();
			}
			// The contract: an aborted INNER transaction must undo exactly its
			// own changes and no more - the outer work survives.
			eq("nested: inner abort leaves the outer change", 4, handler.getAmountAsLong(0));
			outer.commit();
		}
		// The outer commit must publish only the 4 that survived the inner abort.
		eq("nested: outer commit persists", 4, handler.getAmountAsLong(0));
	}

	private static void contentsChangedFiresOnCommitOnly() {
		// A one-element array lets the anonymous subclass increment a counter that this method
		// reads, since a captured local int cannot be modified.
		int[] fired = {0};
		// The override only counts calls. The expected counts are 0 during and after an aborted
		// insert, then exactly 1 after a committed one.
		var handler = new ItemStacksResourceHandler(2) {
			@Override
			protected void onContentsChanged(int slot, ItemStack previousContents) {
				fired[0]++;
			}
		};
		try (Transaction transaction = Transaction.openOuter()) {
			handler.insert(0, DIAMOND, 3, transaction);
			eq("onContentsChanged: silent during the transaction", 0, fired[0]);
			transaction.abort();
		}
		eq("onContentsChanged: never fires for an aborted transaction", 0, fired[0]);
		try (Transaction transaction = Transaction.openOuter()) {
			// A single committed insert of 3 into one slot must produce one notification, not one
			// per item.
			handler.insert(0, DIAMOND, 3, transaction);
			transaction.commit();
		}
		eq("onContentsChanged: fires once on commit", 1, fired[0]);
	}

	private static void insertTopsUpBeforeFillingEmpties() {
		var handler = new ItemStacksResourceHandler(3);
		// Slot 1 starts at 60 of 64, with slots 0 and 2 empty. Inserting 8 should top slot 1 up by
		// 4 to 64, then put the remaining 4 in slot 0, the first empty slot.
		handler.set(1, DIAMOND, 60);
		try (Transaction transaction = Transaction.openOuter()) {
			// The insert overload without a slot index chooses the slots itself, which is the
			// behaviour being checked.
			handler.insert(DIAMOND, 8, transaction);
			transaction.commit();
		}
		eq("two-pass: the partially filled slot was topped up first", 64, handler.getAmountAsLong(1));
		eq("two-pass: only the overflow reached an empty slot", 4, handler.getAmountAsLong(0));
	}

	private static void extractRefusesTheWrongResource() {
		var handler = new ItemStacksResourceHandler(1);
		// The slot holds 10 diamonds. Asking for emeralds must move 0, and asking for 64 diamonds
		// must move only the 10 present.
		handler.set(0, DIAMOND, 10);
		try (Transaction transaction = Transaction.openOuter()) {
			eq("extract: a different resource takes nothing", 0, handler.extract(0, EMERALD, 10, transaction));
			eq("extract: clamped to what is there", 10, handler.extract(0, DIAMOND, 64, transaction));
			// Aborting rolls the 10 extracted diamonds back, so the slot can be checked as
			// unchanged below.
			transaction.abort();
		}
		eq("extract: abort put it back", 10, handler.getAmountAsLong(0));
	}

	/**
	 * The bridge hoppers use. Wrapping must produce a non-null Storage that
	 * mutates the underlying handler.
	 */
	private static void outboundBridgeIsUsableByAHopper() {
		var handler = new ItemStacksResourceHandler(2);
		// ResourceHandlerStorage.of exposes the handler through Fabric's Storage interface, the
		// API that Fabric transfer users such as hoppers call.
		Storage<ItemVariant> storage = ResourceHandlerStorage.of(handler);
		// On null the check records one failure and returns, so none of the assertions below are
		// counted.
		if (storage == null) {
			FAILURES.add("outbound bridge: ResourceHandlerStorage.of returned null for a real handler");
			return;
		}
		try (Transaction transaction = Transaction.openOuter()) {
			// Storage works in longs, hence 16L; eq compares string forms, so 16L and the int 16
			// read from the handler still match.
			eq("outbound: insert through Storage", 16L, storage.insert(DIAMOND, 16L, transaction));
			eq("outbound: the underlying handler saw it immediately", 16, handler.getAmountAsLong(0));
			transaction.commit();
		}
		try (Transaction transaction = Transaction.openOuter()) {
			// Asking for 64 while 16 are stored must return 16. The abort then puts them back,
			// which the next assertion checks.
			eq("outbound: extract through Storage", 16L, storage.extract(DIAMOND, 64L, transaction));
			transaction.abort();
		}
		eq("outbound: abort through Storage restored the handler", 16, handler.getAmountAsLong(0));
		// And the iterator a hopper uses to find something to pull.
		long views = 0;
		try (Transaction transaction = Transaction.openOuter()) {
			// Sums getAmount over every view the iterator yields, so the total must equal the 16
			// committed diamonds however many views come back.
			for (StorageView<ItemVariant> view : storage)
				views += view.getAmount();
			transaction.abort();
		}
		eq("outbound: iterating the storage sees the contents", 16L, views);
	}

	/**
	 * And the reverse: a vanilla container wrapped as a ResourceHandler.
	 */
	private static void inboundBridgeWrapsAVanillaContainer() {
		var container = new SimpleContainer(3);
		// Adapts a three-slot SimpleContainer to the ResourceHandler side. The insert of 9 without
		// a slot index is expected to land in slot 0.
		var wrapper = VanillaContainerWrapper.of(container);
		try (Transaction transaction = Transaction.openOuter()) {
			eq("inbound: insert into a vanilla container", 9, wrapper.insert(DIAMOND, 9, transaction));
			// Vanilla containers mutate the live stacks, so the world changes
			// immediately - and abort must put it back.
			eq("inbound: the container itself changed immediately", 9, container.getItem(0).getCount());
			transaction.abort();
		}
		// isEmpty accepts any empty stack, so the check does not depend on what kind of stack the
		// abort leaves in the slot.
		eq("inbound: abort emptied the vanilla container again", true, container.getItem(0).isEmpty());
		try (Transaction transaction = Transaction.openOuter()) {
			// The same insert, now committed, must leave 9 in the container's slot 0.
			wrapper.insert(DIAMOND, 9, transaction);
			transaction.commit();
		}
		eq("inbound: commit reached the vanilla container", 9, container.getItem(0).getCount());
	}

	/** Wrapping back and forth must still mean the same thing as the original. */
	private static void roundTripThroughBothBridges() {
		var backing = new ItemStacksResourceHandler(2);
		Storage<ItemVariant> storage = ResourceHandlerStorage.of(backing);
		// Chains handler to Storage to ResourceHandler, so the insert below passes through both
		// adapters before it reaches backing.
		ResourceHandler<ItemVariant> roundTripped = new StorageAsResourceHandler(storage);
		try (Transaction transaction = Transaction.openOuter()) {
			// The 20 must be reported as moved by the outer adapter and must also appear in
			// backing's slot 0.
			eq("round trip: insert", 20, roundTripped.insert(DIAMOND, 20, transaction));
			transaction.commit();
		}
		eq("round trip: the original handler holds it", 20, backing.getAmountAsLong(0));
		// size() through both layers must still report backing's 2 slots.
		eq("round trip: size survives both adapters", 2, roundTripped.size());
	}

	/**
	 * Identity of the slots themselves, not just their values: abort must
	 * restore the same stack objects, not equal copies.
	 */
	private static void abortRestoresTheSameStackObjects() {
		var handler = new ItemStacksResourceHandler(3);
		handler.set(0, DIAMOND, 10);
		handler.set(1, EMERALD, 5);
		handler.set(2, ItemVariant.of(Items.GOLD_INGOT), 7);
		// Capture the stack objects in each slot before the transaction, for identity comparisons
		// after the abort.
		var diamonds = handler.getStackInSlot(0);
		var emeralds = handler.getStackInSlot(1);
		var gold     = handler.getStackInSlot(2);

		try (Transaction transaction = Transaction.openOuter()) {
			handler.insert(0, DIAMOND, 5, transaction);   // grow
			handler.extract(1, EMERALD, 5, transaction);  // empty
			transaction.abort();
		}

		// Compared with ==, so a restored equal copy fails. eq then compares the strings "true"
		// and "false".
		eq("abort: grown slot holds the same stack object", true, handler.getStackInSlot(0) == diamonds);
		eq("abort: grown slot back to its count", 10, handler.getAmountAsLong(0));
		eq("abort: emptied slot holds the same stack object", true, handler.getStackInSlot(1) == emeralds);
		// Slot 2 is never touched inside the transaction and must keep its original object too.
		eq("abort: untouched slot holds the same stack object", true, handler.getStackInSlot(2) == gold);
	}

	/**
	 * Same identity contract for {@link VanillaContainerWrapper}.
	 */
	private static void vanillaContainerAbortRestoresTheSameStackObjects() {
		var container = new SimpleContainer(2);
		var diamonds = new ItemStack(Items.DIAMOND, 10);
		var emeralds = new ItemStack(Items.EMERALD, 5);
		// The container is given stack objects created here, so the originals are held for
		// identity comparison after the abort.
		container.setItem(0, diamonds);
		container.setItem(1, emeralds);
		var wrapper = VanillaContainerWrapper.of(container);

		try (Transaction transaction = Transaction.openOuter()) {
			// Takes 4 of the 10 diamonds. After the abort, slot 0 must be the original object
			// again, with a count of 10.
			wrapper.extract(0, DIAMOND, 4, transaction);
			transaction.abort();
		}
		eq("container abort: touched slot holds the same stack object", true, container.getItem(0) == diamonds);
		eq("container abort: touched slot back to its count", 10, container.getItem(0).getCount());
		eq("container abort: untouched slot holds the same stack object", true, container.getItem(1) == emeralds);
	}

	/**
	 * After a transaction that changed something and then aborted, a later
	 * committed change must still fire onContentsChanged.
	 */
	private static void contentsChangedAfterAnAbortedProbe() {
		int[] changes = {0};
		var handler = new ItemStacksResourceHandler(1) {
			@Override
			protected void onContentsChanged(int slot, ItemStack previousContents) {
				changes[0]++;
			}
		};
		// Slot starts with one diamond set directly. The aborted extract takes it and rolls it
		// back, which exercises the abort path before the counted commit.
		handler.set(0, DIAMOND, 1);
		try (Transaction transaction = Transaction.openOuter()) {
			handler.extract(0, DIAMOND, 1, transaction);
			transaction.abort();
		}

		// A later commit must still raise exactly one.
		handler.set(0, ItemVariant.blank(), 0);
		// Zero the counter after the direct set and the aborted probe, so only notifications from
		// the committed insert below are counted; exactly 1 is expected.
		changes[0] = 0;
		try (Transaction transaction = Transaction.openOuter()) {
			handler.insert(0, DIAMOND, 1, transaction);
			transaction.commit();
		}
		eq("commit after an aborted probe: onContentsChanged fired", 1, changes[0]);
	}

	private static void rootCommitActionMayOpenATransaction() {
		// Own target so this cannot interact with anything above.
		var target = new ItemStacksResourceHandler(1);
		boolean[] ran = {false};
		// The journal is built with an action that the assertions below expect to run after the
		// root transaction commits and not after it aborts. Opening another outer transaction
		// inside that action needs no transaction still open on this thread at that moment, which
		// this check probes.
		var journal = new RootCommitJournal(() -> {
			// A transacted write opened from within the root commit action.
			try (Transaction inner = Transaction.openOuter()) {
				target.insert(0, EMERALD, 3, inner);
				inner.commit();
			}
			ran[0] = true;
		});
		// Starts as "none" so a clean run compares equal to the expected value. On a
		// RuntimeException it becomes the cause's text, or the exception's own text when there is
		// no cause.
		String error = "none";
		try (Transaction transaction = Transaction.openOuter()) {
			// Enlists the journal in this transaction; the checks below expect the action to
			// follow the transaction's outcome.
			journal.updateSnapshots(transaction);
			transaction.commit();
		} catch (RuntimeException e) {
			error = String.valueOf(e.getCause() != null ? e.getCause() : e);
		}
		eq("root commit action: no exception", "none", error);
		eq("root commit action: ran", true, ran[0]);
		// Three emeralds in target show that the action's own transaction committed, not merely
		// that the lambda started.
		eq("root commit action: its own transaction committed", 3, target.getAmountAsLong(0));

		// The same journal is reused, so the flag is reset for the abort case to start from false.
		ran[0] = false;
		try (Transaction transaction = Transaction.openOuter()) {
			journal.updateSnapshots(transaction);
			transaction.abort();
		}
		eq("root commit action: not run after an abort", false, ran[0]);
	}

	// A separate method so no reference to the ring stack lives in the
	// caller's frame once it returns.
	private static java.lang.ref.WeakReference<ItemStack> ringLookedAt() {
		// The ring is local to this method only. Once it returns, the WeakReference is the
		// caller's only handle, so anything still keeping the stack alive must be held elsewhere.
		var ring = new ItemStack(OccultismItems.FAMILIAR_RING.get());
		var curio = FamiliarCurio.getCurio(ring);
		eq("familiar cache: one Curio per ring stack", true,
				curio != null && curio == FamiliarCurio.getCurio(ring));
		return new java.lang.ref.WeakReference<>(ring);
	}

	/**
	 * The Curio cache must not keep a ring stack alive that nobody else holds.
	 */
	private static void familiarCacheDoesNotPinItsStack() {
		var ref = ringLookedAt();
		// GC is advisory; give it a moment.
		for (int i = 0; i < 20 && ref.get() != null; i++) {
			System.gc();
			try {
				Thread.sleep(10);
			} catch (InterruptedException ignored) {
				// Restores the interrupt flag that the catch cleared, so the calling thread can
				// still see it.
				Thread.currentThread().interrupt();
			}
		}
		// A reference still set after all retries fails the check; a slow collector would produce
		// the same result.
		eq("familiar cache: a ring stack nobody holds is collected (no memory leak)", true, ref.get() == null);
	}

	private static void eq(String what, Object expected, Object actual) {
		checks++;
		// Compares string forms, so boxed types need not match. Expected Integer 16 against actual
		// Long 16 gives "16" on both sides and passes; null becomes "null", and ItemVariant values
		// compare by toString.
		if (!String.valueOf(expected).equals(String.valueOf(actual)))
			FAILURES.add(what + " - expected " + expected + ", got " + actual);
	}
	//#endregion methods
}
