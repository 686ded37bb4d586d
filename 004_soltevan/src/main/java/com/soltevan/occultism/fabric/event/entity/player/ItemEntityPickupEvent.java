package com.soltevan.occultism.fabric.event.entity.player;

import com.soltevan.occultism.fabric.eventbus.Event;

/**
 * Item pickup events.
 */
public class ItemEntityPickupEvent extends Event {
    /** Fired before a player picks up an item entity. No hook of this port posts it yet. */
    public static class Pre extends ItemEntityPickupEvent {
    }
}
