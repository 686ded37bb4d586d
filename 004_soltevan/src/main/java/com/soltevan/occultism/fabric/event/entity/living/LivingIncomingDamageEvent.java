package com.soltevan.occultism.fabric.event.entity.living;

import com.soltevan.occultism.fabric.eventbus.Event;

/**
 * Fired when a living entity is about to take damage. No hook of this port posts it yet.
 */
public class LivingIncomingDamageEvent extends Event {
}
