// Stand-in for Trinkets (host mod): the stacks an entity wears, by slot; ticking calls the registered trinkets.
package dev.emi.trinkets.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.util.Tuple;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class TrinketComponent {
    private final LivingEntity entity;
    private final Map<SlotReference, ItemStack> equipped = new LinkedHashMap<>();

    TrinketComponent(LivingEntity entity) {
        this.entity = entity;
    }

    public void equip(SlotReference slot, ItemStack stack) {
        this.equipped.put(slot, stack);
    }

    public List<Tuple<SlotReference, ItemStack>> getEquipped(Predicate<ItemStack> predicate) {
        return this.equipped.entrySet().stream().filter(entry -> predicate.test(entry.getValue()))
                .map(entry -> new Tuple<>(entry.getKey(), entry.getValue())).toList();
    }

    /** What the game does each tick for an entity wearing trinkets. */
    public void tick() {
        this.equipped.forEach((slot, stack) -> {
            Trinket trinket = TrinketsApi.getTrinket(stack);
            if (trinket != null)
                trinket.tick(stack, slot, this.entity);
        });
    }
}
