// Stand-in for Minecraft (host): an item stack lying in a world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, ItemStack item) {
        super(level);
        this.item = item;
    }

    public ItemStack getItem() {
        return this.item;
    }
}
