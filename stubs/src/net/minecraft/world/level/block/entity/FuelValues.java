// Stand-in for Minecraft (host): how long each fuel item burns, in ticks.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public final class FuelValues {
    private final Map<Item, Integer> values;

    private FuelValues(Map<Item, Integer> values) {
        this.values = values;
    }

    public int burnDuration(ItemLike item) {
        return this.values.getOrDefault(item.asItem(), 0);
    }

    public static final class Builder {
        private final Map<Item, Integer> values = new HashMap<>();

        public Builder add(ItemLike item, int ticks) {
            this.values.put(item.asItem(), ticks);
            return this;
        }

        public FuelValues build() {
            return new FuelValues(Map.copyOf(this.values));
        }
    }
}
