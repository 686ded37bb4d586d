package com.soltevan.occultism.fabric.network.event;

import com.soltevan.occultism.fabric.network.PayloadRegistrar;

/** Hands out a {@link PayloadRegistrar} for a namespace. */
public class RegisterPayloadHandlersEvent {

    public PayloadRegistrar registrar(String namespace) {
        // Each call returns a new registrar; nothing is kept per namespace.
        return new PayloadRegistrar(namespace);
    }
}
