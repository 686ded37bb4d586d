// Stand-in for Trinkets Updated (host mod): what an item does while worn, one callback per item.
package eu.pb4.trinkets.api.callback;

import eu.pb4.trinkets.api.TrinketSlotAccess;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface TrinketCallback {
    Map<Item, TrinketCallback> CALLBACKS = new HashMap<>();

    static void setCallback(Item item, TrinketCallback callback) {
        CALLBACKS.put(item, callback);
    }

    @Nullable
    static TrinketCallback getCallback(Item item) {
        return CALLBACKS.get(item);
    }

    default void tick(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
    }

    default boolean canEquipFromUse(ItemStack stack, LivingEntity entity) {
        return true;
    }
}
