package com.soltevan.occultism.fabric.common;

import com.soltevan.occultism.fabric.eventbus.EventBus;

/**
 * Minimal NeoForge.EVENT_BUS on top of the local event-bus port for porting common code.
 */
public class NeoForge {
    /**
     * One shared, process-wide bus.
     */
    public static final EventBus EVENT_BUS = new EventBus();
    
    private NeoForge() {}
}
