/*
 * Defines item-handler capability keys for blocks, entities and items. It adds fallback lookups
 * that adapt Fabric transfer storages and vanilla containers to the port's ResourceHandler. The
 * block fallback queries Fabric's sided ItemStorage, unwraps storages built from the port's own
 * handlers and wraps all others. No fallback is registered for ITEM.
 */
package com.soltevan.occultism.fabric.capabilities;

import com.soltevan.occultism.fabric.transfer.ResourceHandler;
import com.soltevan.occultism.fabric.transfer.ResourceHandlerStorage;
import com.soltevan.occultism.fabric.transfer.StorageAsResourceHandler;
import com.soltevan.occultism.fabric.transfer.item.PlayerInventoryWrapper;
import com.soltevan.occultism.fabric.transfer.item.VanillaContainerWrapper;
import com.soltevan.occultism.fabric.util.PortVerification;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Item handler capabilities for the port, backed by Fabric's transfer API.
 */
public final class Capabilities {

    /**
     * Set before any fallback is added and never reset, so only the first registerFallbacks call
     * registers anything.
     */
    private static boolean registered;

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("occultism", path);
    }

    /**
     * Installs fallback item handler lookups for blocks and entities (only once), logging each distinct block/side/result
     * of the block lookup once.
     */
    public static void registerFallbacks() {
        if (registered) {
            return;
        }
        registered = true;
        Item.BLOCK.lookup().registerFallback((Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, Direction side) -> {
            Storage<ItemVariant> storage = ItemStorage.SIDED.find(level, pos, state, blockEntity, side);
            // The log key joins the description id, side and result class. For example, a block
            // with no storage on the north side gives a key ending "#north#nothing", so repeat
            // lookups with the same key are not logged again.
            String blockId = state.getBlock().getDescriptionId();
            String result = storage == null ? "nothing" : storage.getClass().getSimpleName();
            PortVerification.logOnce("item-transfer", blockId + "#" + side + "#" + result,
                    "lookup on {} at {} side {} -> {} (logged once per block/side/result)",
                    blockId, pos, side, result);
            // With no Fabric storage, the fallback returns null and provides no handler.
            if (storage == null) {
                return null;
            }
            // Storages wrapping one of our handlers are unwrapped back to that handler.
            if (storage instanceof ResourceHandlerStorage ours) {
                return ours.handler();
            }
            // Any other storage is wrapped in a new adapter on every lookup.
            return new StorageAsResourceHandler(storage);
        });

        // Checks run in order: player inventory first, then the horse inventory, then the entity
        // itself as a Container, and otherwise null.
        Item.ENTITY.lookup().registerFallback((Entity entity, Void context) -> {
            if (entity instanceof Player player) {
                return PlayerInventoryWrapper.of(player);
            }
            // Horses keep their items in a separate inventory container.
            if (entity instanceof AbstractHorse horse) {
                return VanillaContainerWrapper.of(horse.inventory);
            }
            return entity instanceof Container container
                    ? VanillaContainerWrapper.of(container)
                    : null;
        });

        // The side is ignored. Players are excluded here, so the automation capability never
        // exposes a player's inventory through this fallback.
        Item.ENTITY_AUTOMATION.lookup().registerFallback((Entity entity, Direction side) ->
                entity instanceof Container container && !(entity instanceof Player)
                        ? VanillaContainerWrapper.of(container)
                        : null);
    }

    private Capabilities() {
    }

    public static final class Item {
        /**
         * The double cast is needed because a class literal cannot carry type arguments; after
         * erasure it is the same ResourceHandler class.
         */
        @SuppressWarnings("unchecked")
        private static final Class<ResourceHandler<ItemVariant>> TYPE = (Class<ResourceHandler<ItemVariant>>) (Class<?>) ResourceHandler.class;

        /**
         * BLOCK, ENTITY and ITEM share the id "item_handler", and only ENTITY_AUTOMATION uses a
         * different id.
         */
        public static final BlockCapability<ResourceHandler<ItemVariant>, @Nullable Direction> BLOCK =
                BlockCapability.createSided(id("item_handler"), TYPE);
        public static final EntityCapability<ResourceHandler<ItemVariant>, @Nullable Void> ENTITY =
                EntityCapability.createVoid(id("item_handler"), TYPE);
        public static final EntityCapability<ResourceHandler<ItemVariant>, @Nullable Direction> ENTITY_AUTOMATION =
                EntityCapability.createSided(id("item_handler_automation"), TYPE);
        public static final ItemCapability<ResourceHandler<ItemVariant>, @Nullable Void> ITEM =
                ItemCapability.createVoid(id("item_handler"), TYPE);

        private Item() {
        }
    }
}
