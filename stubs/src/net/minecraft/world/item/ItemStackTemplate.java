// Stand-in for Minecraft (host): the item and count of a stack yet to be made.
package net.minecraft.world.item;

public record ItemStackTemplate(Item item, int count) {
    public ItemStack create() {
        return new ItemStack(this.item, this.count);
    }
}
