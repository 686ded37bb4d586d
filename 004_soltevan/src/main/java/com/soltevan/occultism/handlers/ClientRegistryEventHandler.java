/*
 * Holds the client-only listener for particle provider registration; its body is empty, so the
 * event passes through unchanged.
 */
package com.soltevan.occultism.handlers;

import com.soltevan.occultism.fabric.client.event.RegisterParticleProvidersEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client registry listeners.
 */
@Environment(EnvType.CLIENT)
public class ClientRegistryEventHandler {
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
    }
}
