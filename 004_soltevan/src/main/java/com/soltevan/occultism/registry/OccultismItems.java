package com.soltevan.occultism.registry;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.fabric.registry.DeferredHolder;
import com.soltevan.occultism.fabric.registry.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public class OccultismItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, Occultism.MODID);

    public static final DeferredHolder<Item, Item> DICTIONARY_OF_SPIRITS = ITEMS.register("dictionary_of_spirits", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> BOOK_OF_BINDING_FOLIOT = ITEMS.register("book_of_binding_foliot", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> BOOK_OF_BINDING_BOUND_FOLIOT = ITEMS.register("book_of_binding_bound_foliot", () -> new Item(new Item.Properties()));
}
