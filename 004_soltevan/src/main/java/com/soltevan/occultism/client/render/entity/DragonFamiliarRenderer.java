package com.soltevan.occultism.client.render.entity;

import com.soltevan.occultism.fabric.client.event.RenderLivingEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Renderer of the dragon familiar. The familiar entity is not part of this code base, so only the
 * text listener that the client dispatch registers stands here, with nothing to draw yet.
 */
@Environment(EnvType.CLIENT)
public class DragonFamiliarRenderer {
    public static class RenderText {
        public static void renderText(RenderLivingEvent.Post event) {
        }
    }
}
