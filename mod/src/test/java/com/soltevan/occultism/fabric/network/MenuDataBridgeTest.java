/*
 * Checks that MenuDataBridge.openMenu runs the writer, sends the bytes it wrote to the player as a
 * MenuDataPayload and opens exactly one menu, and that a writer that throws leaves no payload and
 * no menu. It also checks that bytes handed to acceptClientData come back once from
 * consumeClientData, after which it gives null.
 */
package com.soltevan.occultism.fabric.network;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

import org.junit.jupiter.api.Test;

class MenuDataBridgeTest {
    @Test
    void sendsWhatTheWriterWroteBeforeOpeningTheMenu() {
        ServerPlayer player = new ServerPlayer();
        MenuProvider provider = new MenuProvider() {
        };
        assertTrue(MenuDataBridge.openMenu(player, provider, buffer -> buffer.writeVarInt(300)).isPresent());
        assertEquals(1, player.openedMenus.size());
        byte[] sent = ((MenuDataPayload) player.sentPayloads.getFirst()).data();
        // 300 as a VarInt is 0xAC 0x02: the low seven bits, 44, with the continuation bit set make
        // 172, then the remaining 300 >> 7 = 2.
        assertArrayEquals(new byte[] {(byte) 0xAC, 0x02}, sent);

        MenuDataBridge.acceptClientData(sent);
        assertArrayEquals(sent, MenuDataBridge.consumeClientData());
        assertNull(MenuDataBridge.consumeClientData());
    }

    @Test
    void aFailingWriterSendsNothingAndOpensNoMenu() {
        ServerPlayer player = new ServerPlayer();
        assertThrows(IllegalStateException.class, () -> MenuDataBridge.openMenu(player, new MenuProvider() {
        }, buffer -> {
            throw new IllegalStateException("writer failed");
        }));
        assertTrue(player.sentPayloads.isEmpty());
        assertTrue(player.openedMenus.isEmpty());
    }
}
