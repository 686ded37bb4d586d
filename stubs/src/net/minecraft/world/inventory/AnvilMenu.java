// Stand-in for Minecraft (host): the anvil's menu.
package net.minecraft.world.inventory;

public class AnvilMenu extends AbstractContainerMenu {
    public AnvilMenu(int containerId) {
        super(containerId);
    }
}
