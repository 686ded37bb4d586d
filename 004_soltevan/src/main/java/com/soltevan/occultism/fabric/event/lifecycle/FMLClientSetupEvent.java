package com.soltevan.occultism.fabric.event.lifecycle;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client setup event. It carries no data; subscribers are matched by its type.
 */
@Environment(EnvType.CLIENT)
public class FMLClientSetupEvent extends Event {
}
