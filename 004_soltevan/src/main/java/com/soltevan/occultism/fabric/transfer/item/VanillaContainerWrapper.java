package com.soltevan.occultism.fabric.transfer.item;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * A vanilla {@link Container} as a resource handler: changes go to the container's slots at once,
 * an abort puts its stack objects back, and a root commit marks it changed.
 */
public class VanillaContainerWrapper extends ItemStacksResourceHandler {

    private final Container container;

    private VanillaContainerWrapper(Container container) {
        super(0);
        this.container = container;
    }

    public static VanillaContainerWrapper of(Container container) {
        return new VanillaContainerWrapper(container);
    }

    @Override
    public int size() {
        return this.container.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.container.getItem(slot);
    }

    @Override
    protected void setStackInSlot(int slot, ItemStack stack) {
        this.container.setItem(slot, stack);
    }

    @Override
    protected void onContentsChanged(int slot, ItemStack previousContents) {
        this.container.setChanged();
    }
}
