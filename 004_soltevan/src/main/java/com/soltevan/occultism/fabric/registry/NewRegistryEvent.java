package com.soltevan.occultism.fabric.registry;

import net.minecraft.core.Registry;

/** Hook for registering new registries. Does nothing. */
public class NewRegistryEvent {

    /**
     * The registry passed in is not stored or registered anywhere.
     */
    public <T> void register(Registry<T> registry) {
    }
}
