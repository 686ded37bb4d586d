package com.soltevan.occultism.fabric.event.entity.player;

import com.soltevan.occultism.fabric.eventbus.Event;

/**
 * Player experience events.
 */
public class PlayerXpEvent extends Event {
    /** Fired when a player picks up an experience orb. No hook of this port posts it yet. */
    public static class PickupXp extends PlayerXpEvent {
    }
}
