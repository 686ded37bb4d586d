/*
 * Declares two client-only input event types that carry no data; listeners can tell only which
 * kind fired.
 */
package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Key and mouse input events.
 */
@Environment(EnvType.CLIENT)
public abstract class InputEvent extends Event {
    public static class Key extends InputEvent {
    }

    public static class MouseScrollingEvent extends InputEvent {
    }
}
