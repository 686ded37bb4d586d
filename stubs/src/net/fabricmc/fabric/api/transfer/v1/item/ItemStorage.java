// Stand-in for the Fabric API (host): the lookup of item storages on the sides of blocks.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;

public final class ItemStorage {
    @SuppressWarnings("unchecked")
    public static final BlockApiLookup<Storage<ItemVariant>, Direction> SIDED =
            BlockApiLookup.get(Identifier.fromNamespaceAndPath("fabric", "sided_item_storage"), (Class<Storage<ItemVariant>>) (Class<?>) Storage.class, Direction.class);

    private ItemStorage() {
    }
}
