// Stand-in for Trinkets Updated (host mod): the stacks a player wears, by slot; ticking calls the item callbacks.
package eu.pb4.trinkets.api;

import eu.pb4.trinkets.api.callback.TrinketCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class TrinketAttachment {
    private final LivingEntity entity;
    private final Map<String, ItemStack> equipped = new LinkedHashMap<>();

    TrinketAttachment(LivingEntity entity) {
        this.entity = entity;
    }

    public void equip(String slot, ItemStack stack) {
        this.equipped.put(slot, stack);
    }

    /** {@code includeEmpty} also lets empty slots match. */
    public List<TrinketSlotAccess> equipped(Predicate<ItemStack> filter, boolean includeEmpty) {
        return this.equipped.entrySet().stream()
                .filter(entry -> (includeEmpty || !entry.getValue().isEmpty()) && filter.test(entry.getValue()))
                .map(entry -> new TrinketSlotAccess(entry.getKey(), entry.getValue())).toList();
    }

    public Optional<TrinketSlotAccess> findFirst(Predicate<ItemStack> filter, boolean includeEmpty) {
        return this.equipped(filter, includeEmpty).stream().findFirst();
    }

    /** What the game does each tick for a player wearing trinkets. */
    public void tick() {
        for (TrinketSlotAccess slot : this.equipped(stack -> true, false)) {
            TrinketCallback callback = TrinketCallback.getCallback(slot.get().getItem());
            if (callback != null)
                callback.tick(slot.get(), slot, this.entity);
        }
    }
}
