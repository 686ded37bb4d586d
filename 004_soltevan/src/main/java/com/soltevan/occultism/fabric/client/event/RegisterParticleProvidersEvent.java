package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Binds particle providers to particle types on the client start.
 */
@Environment(EnvType.CLIENT)
public class RegisterParticleProvidersEvent extends Event {
}
