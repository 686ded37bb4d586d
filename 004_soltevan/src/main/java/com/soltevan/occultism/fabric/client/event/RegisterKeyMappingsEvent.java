/*
 * Defines a client-only registration event whose single method passes each key mapping to Fabric's
 * KeyMappingHelper. ClientSetupEventHandler receives a new instance from the dispatcher.
 */
package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

/**
 * Fabric equivalent of NeoForge's RegisterKeyMappingsEvent. Client-only.
 */
@Environment(EnvType.CLIENT)
public class RegisterKeyMappingsEvent extends Event {
    /**
     * Registration happens right away when the method is called, not when the event finishes.
     */
    public void register(KeyMapping keyMapping) {
        KeyMappingHelper.registerKeyMapping(keyMapping);
    }
}
