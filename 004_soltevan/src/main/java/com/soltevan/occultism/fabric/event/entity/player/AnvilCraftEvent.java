/*
 * Hands subscribers the anvil menu, the acting player and three item stacks: the output and the
 * left and right inputs. All five values are final and have no setters, so subscribers can read
 * them but never swap in other objects. The base class cannot be built from outside its package,
 * so callers there create a Pre or a Post instead. Those two carry identical data and differ only
 * in their class.
 */
package com.soltevan.occultism.fabric.event.entity.player;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;

public class AnvilCraftEvent extends Event {
    private final AnvilMenu menu;

    private final Player player;

    private final ItemStack output;
    private final ItemStack left, right;

    /**
     * Protected, so outside this package an event is created only through the Pre and Post
     * subclasses, which pass all five values through unchanged.
     */
    protected AnvilCraftEvent(AnvilMenu menu, Player player, ItemStack output, ItemStack left, ItemStack right) {
        this.menu = menu;
        this.player = player;

        this.output = output;
        this.left = left;
        this.right = right;
    }

    public AnvilMenu getMenu() {
        return menu;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getOutput() {
        return output;
    }

    public ItemStack getLeft() {
        return left;
    }

    public ItemStack getRight() {
        return right;
    }

    /**
     * Pre and Post add no fields or behaviour, so a subscriber chooses which one it handles purely
     * by registering for that class.
     */
    public static class Pre extends AnvilCraftEvent {
        public Pre(AnvilMenu menu, Player player, ItemStack output, ItemStack left, ItemStack right) {
            super(menu, player, output, left, right);
        }
    }

    public static class Post extends AnvilCraftEvent {
        public Post(AnvilMenu menu, Player player, ItemStack output, ItemStack left, ItemStack right) {
            super(menu, player, output, left, right);
        }
    }
}
