/*
 * Defines a client-only event whose LoggingOut subtype carries no data; the dispatcher builds one
 * on disconnect and passes it to the client recipe manager.
 */
package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Fabric equivalent of NeoForge's ClientPlayerNetworkEvent.LoggingOut. */
@Environment(EnvType.CLIENT)
public class ClientPlayerNetworkEvent extends Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {}
}
