/*
 * Holds the mod's item deferred register and its standalone items, each a plain Item with default
 * properties made by its supplier. OccultismBlocks.block() adds items named after blocks to this
 * same ITEMS register, so the register holds names not declared here.
 */
package com.soltevan.occultism.registry;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.fabric.registry.DeferredHolder;
import com.soltevan.occultism.fabric.registry.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public class OccultismItems {
    /**
     * Names added here and by OccultismBlocks share this one register and the mod's namespace.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, Occultism.MODID);

    /**
     * Each holder takes a registry name in the mod's namespace, for example
     * "dictionary_of_spirits" here. The supplier builds the Item with default Item.Properties.
     */
    public static final DeferredHolder<Item, Item> DICTIONARY_OF_SPIRITS = ITEMS.register("dictionary_of_spirits", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> BOOK_OF_BINDING_FOLIOT = ITEMS.register("book_of_binding_foliot", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> BOOK_OF_BINDING_BOUND_FOLIOT = ITEMS.register("book_of_binding_bound_foliot", () -> new Item(new Item.Properties()));
    /**
     * The sign, hanging sign, boat and chest boat items are registered here and not through
     * OccultismBlocks.block(), so no block of the same name comes with them.
     */
    public static final DeferredHolder<Item, Item> OTHERPLANKS_SIGN = ITEMS.register("otherplanks_sign", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> OTHERPLANKS_HANGING_SIGN = ITEMS.register("otherplanks_hanging_sign", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> OTHERPLANKS_BOAT = ITEMS.register("otherplanks_boat", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> OTHERPLANKS_BOAT_CHEST = ITEMS.register("otherplanks_boat_chest", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> FAMILIAR_RING = ITEMS.register("familiar_ring", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> TALLOW = ITEMS.register("tallow", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> BUTCHER_KNIFE = ITEMS.register("butcher_knife", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> TRUE_SIGHT_STAFF = ITEMS.register("true_sight_staff", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> DATURA_SEEDS = ITEMS.register("datura_seeds", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> DATURA = ITEMS.register("datura", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> PITAYA = ITEMS.register("pitaya", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> MINING_DIMENSION_CORE_PIECE = ITEMS.register("mining_dimension_core_piece", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> FLAMING_PASTE = ITEMS.register("flaming_paste", () -> new Item(new Item.Properties()));
}
