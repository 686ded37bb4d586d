package com.soltevan.occultism.fabric.capabilities;

import com.soltevan.occultism.fabric.eventbus.Event;

/**
 * Fired when capabilities are registered. Capability providers here are Fabric API lookups, so
 * nothing in this port posts it yet.
 */
public class RegisterCapabilitiesEvent extends Event {
}
