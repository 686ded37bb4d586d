package com.soltevan.occultism.fabric.event.level;

import com.soltevan.occultism.fabric.eventbus.Event;

/**
 * Block events.
 */
public class BlockEvent extends Event {
    /** Fired when an entity tramples farmland. No hook of this port posts it yet. */
    public static class FarmlandTrampleEvent extends BlockEvent {
    }
}
