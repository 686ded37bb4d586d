// Stand-in for Minecraft (host): a slot of a menu, where it is drawn relative to the screen.
package net.minecraft.world.inventory;

public class Slot {
    public final int x;
    public final int y;

    public Slot(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
