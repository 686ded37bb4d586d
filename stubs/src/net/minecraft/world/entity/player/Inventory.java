// Stand-in for Minecraft (host): a player's 41 slots (hotbar, main, armour, offhand).
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public Inventory() {
        super(41);
    }
}
