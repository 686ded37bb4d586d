package com.soltevan.codedefinedgui.premade.filter.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The menu of a filter screen: a row of ghost slots that hold one-item copies of what the player puts
 * there (nothing is taken from the player), and the rules of an attribute filter.
 */
public class FilterMenu extends AbstractContainerMenu {
    private static final int SLOT_SIZE = 18;
    private final ItemStack[] ghostStacks;
    private final List<String> rules = new ArrayList<>();

    public FilterMenu(int containerId, int ghostSlots) {
        super(containerId);
        this.ghostStacks = new ItemStack[ghostSlots];
        for (int i = 0; i < ghostSlots; i++) {
            this.ghostStacks[i] = ItemStack.EMPTY;
            this.slots.add(new Slot(8 + i * SLOT_SIZE, SLOT_SIZE));
        }
    }

    /** Only the ghost slots take ghost stacks. */
    public boolean canSetGhostStackFromSlot(int slotId) {
        return slotId >= 0 && slotId < this.ghostStacks.length;
    }

    /** Puts a one-item copy of the stack into a ghost slot, an empty stack clearing it; false for a slot that takes none. */
    public boolean setGhostStackFromSlot(int slotId, ItemStack stack) {
        if (!this.canSetGhostStackFromSlot(slotId))
            return false;
        this.ghostStacks[slotId] = stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1);
        return true;
    }

    public ItemStack getGhostStack(int slotId) {
        return this.ghostStacks[slotId];
    }

    public void addRule(String rule) {
        this.rules.add(rule);
    }

    public List<String> getRules() {
        return List.copyOf(this.rules);
    }

    /** A filter belongs to no block, so it stays open for as long as the player keeps it open. */
    public boolean stillValid(Player player) {
        return true;
    }
}
