package com.soltevan.occultism.handlers;

import com.soltevan.occultism.fabric.client.event.RegisterColorHandlersEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Block tint listeners. No block of this code base is tinted yet.
 */
@Environment(EnvType.CLIENT)
public class ColorEventHandler {
    public static void onRegisterBlockColorHandlers(RegisterColorHandlersEvent.BlockTintSources event) {
    }
}
