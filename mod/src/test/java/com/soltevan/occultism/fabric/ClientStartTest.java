package com.soltevan.occultism.fabric;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevan.occultism.fabric.network.MenuDataBridge;
import com.soltevan.occultism.fabric.network.MenuDataPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class ClientStartTest {
    @Test
    void theClientStartRegistersTheMenuDataReceiverAndTheBuiltinPack() throws Exception {
        FabricLoaderImpl.main(new String[] {"client"});

        byte[] data = {4, 2};
        assertTrue(ClientPlayNetworking.receive(new MenuDataPayload(data)));
        assertArrayEquals(data, MenuDataBridge.consumeClientData());

        ResourceLoader.BuiltinPack pack = ResourceLoader.builtinPacks().get(Identifier.fromNamespaceAndPath("occultism", "upstream_sign_models"));
        assertEquals("occultism", pack.container().getId());
    }
}
