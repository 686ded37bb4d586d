package com.soltevan.occultism.fabric.event.entity.living;

import com.soltevan.occultism.fabric.eventbus.Event;

/**
 * Mob effect events.
 */
public class MobEffectEvent extends Event {
    /** Fired to ask whether an effect may be applied. No hook of this port posts it yet. */
    public static class Applicable extends MobEffectEvent {
    }
}
