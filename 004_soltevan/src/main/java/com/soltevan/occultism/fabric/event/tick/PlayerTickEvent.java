/*
 * Splits tick events into Pre and Post subclasses that differ only by type, so a listener picks
 * its phase by the class it registers for. Both pass the player to the shared base.
 */
package com.soltevan.occultism.fabric.event.tick;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.world.entity.player.Player;

/**
 * Posted for each player before (Pre) and after (Post) every tick.
 */
public abstract class PlayerTickEvent extends Event {
    private final Player player;

    protected PlayerTickEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return this.player;
    }

    public static class Pre extends PlayerTickEvent {
        public Pre(Player player) {
            super(player);
        }
    }

    public static class Post extends PlayerTickEvent {
        public Post(Player player) {
            super(player);
        }
    }
}
