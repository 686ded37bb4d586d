// Stand-in for Minecraft (host): something that is an item with components, such as a stack.
package net.minecraft.world.item;

public interface ItemInstance {
    Item getItem();
}
