// Stand-in for the Fabric Transfer API (host): a storage made of numbered slots.
package net.fabricmc.fabric.api.transfer.v1.storage;

import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;

public interface SlottedStorage<T> extends Storage<T> {
    int getSlotCount();

    SingleSlotStorage<T> getSlot(int slot);

    List<SingleSlotStorage<T>> getSlots();
}
