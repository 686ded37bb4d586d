/*
 * Lets callers change an item's default data components by handing a patch to Fabric's
 * DefaultItemComponentEvents modify context held by the event.
 */
package com.soltevan.occultism.fabric.event;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/**
 * Stand-in for {@code net.neoforged.neoforge.event.ModifyDefaultComponentsEvent},
 * backed by Fabric's default item component modify context.
 */
public class ModifyDefaultComponentsEvent {
    @FunctionalInterface
    public interface Initializer {
        void run(DataComponentMap.Builder components, HolderLookup.Provider registries, Item item);
    }

    private final DefaultItemComponentEvents.ModifyContext context;

    public ModifyDefaultComponentsEvent(DefaultItemComponentEvents.ModifyContext context) {
        this.context = context;
    }

    public void modify(ItemLike item, Initializer patch) {
        // The ItemLike is reduced to its Item, and the Initializer is adapted by method reference
        // to the context's callback, so the patch gets the component builder, registries and item
        // that the context supplies.
        this.context.modify(item.asItem(), patch::run);
    }
}
