// Stand-in for Minecraft (host): a loot table that drops copies of its stacks. Each getRandomItems overload rolls
// through getRandomItems(LootContext, Consumer), which delivers what getRandomItemsRaw(LootContext, Consumer) rolls.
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
        this.getRandomItemsRaw(new LootContext(), output);
    }

    public void getRandomItemsRaw(LootContext context, Consumer<ItemStack> output) {
        this.drops.forEach(stack -> output.accept(stack.copy()));
    }

    /**
     * This stub ignores the params and the seed and drops a copy of every stack, while Minecraft
     * rolls the pools randomly from the seed.
     */
    public void getRandomItems(LootParams params, long seed, Consumer<ItemStack> output) {
        this.getRandomItems(new LootContext(), output);
    }

    public void getRandomItems(LootParams params, Consumer<ItemStack> output) {
        this.getRandomItems(new LootContext(), output);
    }

    public void getRandomItems(LootContext context, Consumer<ItemStack> output) {
        this.getRandomItemsRaw(context, output);
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        this.getRandomItems(new LootContext(), items::add);
        return items;
    }
}
