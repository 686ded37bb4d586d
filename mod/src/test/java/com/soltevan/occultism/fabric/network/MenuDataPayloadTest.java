/*
 * Encodes a 300-byte MenuDataPayload with its stream codec, decodes it from the same buffer, and
 * checks the bytes, the payload type and that the decoder read everything the encoder wrote.
 */
package com.soltevan.occultism.fabric.network;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.Unpooled;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;

import org.junit.jupiter.api.Test;

class MenuDataPayloadTest {
    @Test
    void goesThroughItsStreamCodecAndComesBackEqual() {
        // The cast wraps values past 127, so the array holds negative bytes too.
        byte[] data = new byte[300];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) i;
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.EMPTY);
        MenuDataPayload.STREAM_CODEC.encode(buffer, new MenuDataPayload(data));
        MenuDataPayload decoded = MenuDataPayload.STREAM_CODEC.decode(buffer);
        assertArrayEquals(data, decoded.data());
        assertEquals(0, buffer.readableBytes());
        assertEquals(MenuDataPayload.TYPE, decoded.type());
    }
}
