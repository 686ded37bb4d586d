// Stand-in for Trinkets (host mod): the trinket components of players and the trinkets registered per item.
package dev.emi.trinkets.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public final class TrinketsApi {
    private static final Map<LivingEntity, TrinketComponent> COMPONENTS = new WeakHashMap<>();
    private static final Map<Item, Trinket> TRINKETS = new HashMap<>();

    private TrinketsApi() {
    }

    /** Players have a trinket inventory; other entities have none. */
    public static Optional<TrinketComponent> getTrinketComponent(LivingEntity entity) {
        return entity instanceof Player ? Optional.of(COMPONENTS.computeIfAbsent(entity, TrinketComponent::new)) : Optional.empty();
    }

    public static void registerTrinket(Item item, Trinket trinket) {
        TRINKETS.put(item, trinket);
    }

    @Nullable
    public static Trinket getTrinket(ItemStack stack) {
        return TRINKETS.get(stack.getItem());
    }
}
