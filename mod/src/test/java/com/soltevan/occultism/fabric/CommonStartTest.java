package com.soltevan.occultism.fabric;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.soltevan.occultism.fabric.network.MenuDataPayload;
import com.soltevan.occultism.fabric.network.RecipeSyncPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.junit.jupiter.api.Test;

class CommonStartTest {
    @Test
    void theLoaderRunsTheCommonEntryPointWhichRegistersThePortPayloads() throws Exception {
        FabricLoaderImpl.main(new String[] {"server"});
        assertNotNull(PayloadTypeRegistry.clientboundPlay().get(MenuDataPayload.TYPE));
        assertNotNull(PayloadTypeRegistry.clientboundPlay().get(RecipeSyncPayload.TYPE));
    }
}
