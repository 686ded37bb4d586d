package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Posted around the rendering of a living entity.
 */
@Environment(EnvType.CLIENT)
public abstract class RenderLivingEvent extends Event {
    public static class Post extends RenderLivingEvent {
    }
}
