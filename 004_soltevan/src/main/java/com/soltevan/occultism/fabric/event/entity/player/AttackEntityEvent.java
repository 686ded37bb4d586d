package com.soltevan.occultism.fabric.event.entity.player;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Fired when a player attacks an entity; cancelling it stops the attack.
 */
public class AttackEntityEvent extends Event {
    private final Player player;
    private final Entity target;

    public AttackEntityEvent(Player player, Entity target) {
        this.player = player;
        this.target = target;
    }

    public Player getEntity() {
        return this.player;
    }

    public Entity getTarget() {
        return this.target;
    }
}
