// Stand-in for the Fabric API (host): the chance that an item raises a composter's level.
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ItemLike;

public final class CompostableRegistry {
    public static final CompostableRegistry INSTANCE = new CompostableRegistry();

    private final Map<ItemLike, Float> chances = new HashMap<>();

    public void add(ItemLike item, Float chance) {
        this.chances.put(item.asItem(), chance);
    }

    public Float get(ItemLike item) {
        return this.chances.get(item.asItem());
    }

    private CompostableRegistry() {
    }
}
