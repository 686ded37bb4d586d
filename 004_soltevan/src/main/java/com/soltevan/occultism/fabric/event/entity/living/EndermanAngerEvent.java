/*
 * Carries the enderman and the player it has turned on to subscribers; both references are fixed
 * at construction, and subscribers can only read them back through getEntity and getPlayer.
 */
package com.soltevan.occultism.fabric.event.entity.living;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.player.Player;

/**
 * Fired when an enderman becomes angry at a player.
 */
public class EndermanAngerEvent extends Event {

    private final Enderman enderman;
    private final Player player;

    public EndermanAngerEvent(Enderman enderman, Player player) {
        this.enderman = enderman;
        this.player = player;
    }

    public Enderman getEntity() {
        return this.enderman;
    }

    public Player getPlayer() {
        return this.player;
    }
}
