// Stand-in for Minecraft (host): a menu open on a container, known by its window id, with its slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }
}
