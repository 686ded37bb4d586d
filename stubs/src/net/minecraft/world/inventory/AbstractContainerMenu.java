// Stand-in for Minecraft (host): a menu open on a container, known by its window id.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public final int containerId;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }
}
