/*
 * Hooks the familiar ring item into Trinkets Updated's per-item callback. While the ring is worn,
 * its stored familiar is ticked, and the ring cannot be equipped just by using it.
 */
package com.soltevan.occultism.integration.accessory;

import com.soltevan.occultism.common.item.familiar.FamiliarCurio;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.callback.TrinketCallback;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Registers Trinkets Updated's callback so wearing a familiar ring ticks the familiar through
 * {@link FamiliarCurio.Curio#curioTick}.
 */
public class TrinketsUpdatedFamiliarRing implements TrinketCallback {

    /**
     * AccessoryApis.init calls this when it selects the Trinkets backend.
     */
    public static void register(Item familiarItem) {
        TrinketCallback.setCallback(familiarItem, new TrinketsUpdatedFamiliarRing());
    }

    @Override
    public void tick(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
        // A stack that holds no familiar curio gives null and is skipped.
        FamiliarCurio.Curio curio = FamiliarCurio.getCurio(stack);
        if (curio != null) {
            curio.curioTick(entity);
        }
    }

    @Override
    public boolean canEquipFromUse(ItemStack stack, LivingEntity entity) {
        // Returning false keeps using the ring from equipping it into a trinket slot.
        return false;
    }
}
