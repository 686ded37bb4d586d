package com.soltevan.occultism.fabric.event.entity.living;

import com.soltevan.occultism.fabric.eventbus.Event;

/**
 * Fired when a living entity drops experience. No hook of this port posts it yet.
 */
public class LivingExperienceDropEvent extends Event {
}
