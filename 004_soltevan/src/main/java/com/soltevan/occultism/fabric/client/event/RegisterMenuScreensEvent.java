package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Binds screens to menu types on the client start.
 */
@Environment(EnvType.CLIENT)
public class RegisterMenuScreensEvent extends Event {
}
