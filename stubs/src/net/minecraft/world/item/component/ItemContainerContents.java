// Stand-in for Minecraft (host): the stacks stored in an item, such as a shulker box, slot by slot.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStackTemplate;

public class ItemContainerContents {
    // Public as the port's access widener makes it.
    public final List<Optional<ItemStackTemplate>> items;

    public ItemContainerContents(List<Optional<ItemStackTemplate>> items) {
        this.items = List.copyOf(items);
    }
}
