package com.soltevan.occultism.fabric;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.fabric.network.PayloadRegistrar;
import com.soltevan.occultism.fabric.util.ServerLifecycleHooks;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric mod entrypoint. Installs the server lifecycle tracker and the payload registrations before running the common init.
 */
public class OccultismFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Runs first so the current server is tracked before common init registers anything that
        // reads it, such as attachment codecs.
        ServerLifecycleHooks.init();
        // Payload types are registered before common init so that later networking setup can refer
        // to them.
        PayloadRegistrar.registerPortPayloads();
        Occultism.init();
        Occultism.LOGGER.info("Occultism (unofficial Fabric port) common init done.");
    }
}
