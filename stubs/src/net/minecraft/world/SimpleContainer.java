// Stand-in for Minecraft (host): a container that keeps its stacks in an array.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        this.items = new ItemStack[size];
        Arrays.fill(this.items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return this.items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return this.items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // This stub only stores the stack, while Minecraft's version also caps its count and calls
        // setChanged.
        this.items[slot] = stack;
    }

    @Override
    public void setChanged() {
    }
}
