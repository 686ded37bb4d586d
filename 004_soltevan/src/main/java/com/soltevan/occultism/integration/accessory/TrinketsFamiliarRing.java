/*
 * Hooks the familiar ring item into Trinkets so that, while it is worn, the curio read from its
 * stack is ticked for the wearing entity.
 */
package com.soltevan.occultism.integration.accessory;

import com.soltevan.occultism.common.item.familiar.FamiliarCurio;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.Trinket;
import dev.emi.trinkets.api.TrinketsApi;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TrinketsFamiliarRing implements Trinket {
    public static void register(Item familiarRing) {
        TrinketsApi.registerTrinket(familiarRing, new TrinketsFamiliarRing());
    }

    @Override
    public void tick(ItemStack stack, SlotReference slot, LivingEntity entity) {
        FamiliarCurio.Curio curio = FamiliarCurio.getCurio(stack);
        // If getCurio returns null for this stack, the tick does nothing.
        if (curio != null) {
            curio.curioTick(entity);
        }
    }
}
