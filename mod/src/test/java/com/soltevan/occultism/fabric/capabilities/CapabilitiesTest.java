/*
 * Checks that the capability lookups built on Fabric's sided item storage give back the mod's own
 * resource handlers. The mod's own storage is expected to come back unwrapped, while another mod's
 * storage comes back adapted. A fallback registered first answers for two fixed positions: OURS
 * gives the mod's own storage around HANDLER, FOREIGN gives a storage of an unrelated type, and
 * any other position gives null. A second test checks entity lookups, including the automation
 * lookup that gives nothing for players.
 */
package com.soltevan.occultism.fabric.capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.soltevan.occultism.fabric.transfer.ResourceHandlerStorage;
import com.soltevan.occultism.fabric.transfer.StorageAsResourceHandler;
import com.soltevan.occultism.fabric.transfer.item.ItemStacksResourceHandler;
import com.soltevan.occultism.fabric.transfer.item.VanillaContainerWrapper;

import java.util.Iterator;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CapabilitiesTest {
    private static final Level LEVEL = new Level(RegistryAccess.EMPTY);
    private static final BlockPos OURS = new BlockPos(1, 2, 3);
    private static final BlockPos FOREIGN = new BlockPos(4, 5, 6);
    /**
     * A one-slot handler. The block lookup at OURS must return this very instance.
     */
    private static final ItemStacksResourceHandler HANDLER = new ItemStacksResourceHandler(1);
    /**
     * A two-slot handler seen only through a Fabric storage. WrappedStorage then hides its type
     * from the lookup.
     */
    private static final Storage<ItemVariant> FOREIGN_STORAGE = ResourceHandlerStorage.of(new ItemStacksResourceHandler(2));

    @BeforeAll
    static void registerStorages() {
        // Another mod's item storages, found through Fabric's sided lookup.
        ItemStorage.SIDED.registerFallback((level, pos, state, blockEntity, side) ->
                pos.equals(OURS) ? ResourceHandlerStorage.of(HANDLER) : pos.equals(FOREIGN) ? new WrappedStorage(FOREIGN_STORAGE) : null);
        // Registered twice, so the lookups below run after a repeated registration.
        Capabilities.registerFallbacks();
        Capabilities.registerFallbacks();
    }

    @Test
    void aBlockLookupFindsTheRegisteredStorage() {
        var state = new Block(Block.Properties.of()).defaultBlockState();
        // The same instance comes back, not an adapter, because the storage at OURS wraps one of
        // the mod's own handlers.
        assertSame(HANDLER, Capabilities.Item.BLOCK.getCapability(LEVEL, OURS, state, null, Direction.UP));
        // The storage at FOREIGN is of a type the lookup does not know, so the lookup gives an
        // adapter over the Fabric storage.
        assertInstanceOf(StorageAsResourceHandler.class, Capabilities.Item.BLOCK.getCapability(LEVEL, FOREIGN, state, null, Direction.UP));
        // The fallback gives null at the zero position, and so does the capability lookup.
        assertNull(Capabilities.Item.BLOCK.getCapability(LEVEL, BlockPos.ZERO, state, null, Direction.UP));
    }

    @Test
    void entitiesGiveTheirInventoriesAndAutomationSkipsPlayers() {
        Player player = new Player();
        // The player's whole inventory is expected, with 41 slots.
        assertEquals(41, Capabilities.Item.ENTITY.getCapability(player, null).size());
        AbstractHorse horse = new AbstractHorse(LEVEL);
        // A horse's inventory comes through the vanilla container wrapper, with 2 slots.
        assertInstanceOf(VanillaContainerWrapper.class, Capabilities.Item.ENTITY.getCapability(horse, null));
        assertEquals(2, Capabilities.Item.ENTITY.getCapability(horse, null).size());
        // An entity with no inventory gives null.
        assertNull(Capabilities.Item.ENTITY.getCapability(new Entity(LEVEL), null));
        // The automation lookup gives null for a player, even though the plain entity lookup above
        // gives the player's inventory.
        assertNull(Capabilities.Item.ENTITY_AUTOMATION.getCapability(player, Direction.UP));
    }

    /** A storage that is not one of ours, so the lookup must adapt it. */
    private record WrappedStorage(Storage<ItemVariant> delegate) implements Storage<ItemVariant> {
        /**
         * Each method forwards unchanged to the delegate, so the record differs from the mod's own
         * storage only in its type.
         */
        @Override
        public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            return this.delegate.insert(resource, maxAmount, transaction);
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            return this.delegate.extract(resource, maxAmount, transaction);
        }

        @Override
        public Iterator<StorageView<ItemVariant>> iterator() {
            return this.delegate.iterator();
        }
    }
}
