// Stand-in for Minecraft (host): a loot table that drops copies of its stacks.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());

    private final List<ItemStack> drops;

    public LootTable(List<ItemStack> drops) {
        this.drops = drops;
    }

    public void getRandomItemsRaw(LootParams params, Consumer<ItemStack> output) {
        this.drops.forEach(stack -> output.accept(stack.copy()));
    }

    public void getRandomItems(LootParams params, long seed, Consumer<ItemStack> output) {
        this.getRandomItemsRaw(params, output);
    }

    public void getRandomItems(LootParams params, Consumer<ItemStack> output) {
        this.getRandomItemsRaw(params, output);
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        this.getRandomItemsRaw(params, items::add);
        return items;
    }
}
