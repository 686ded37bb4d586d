/*
 * Starts the loader as a server once, then checks filter menu messages received from a client
 * against a player's open menu. It also checks that each payload codec decodes what it encoded and
 * consumes every byte written.
 */
package com.soltevan.codedefinedgui.internal.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevan.codedefinedgui.internal.menu.MenuDataPayload;
import com.soltevan.codedefinedgui.premade.filter.core.FilterMenu;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NetworkingTest {
    @BeforeAll
    static void start() throws Exception {
        // Runs once before all tests, so the payload types and receivers registered at startup are
        // in place for ServerPlayNetworking.receive and PayloadTypeRegistry.
        FabricLoaderImpl.main(new String[] {"server"});
    }

    @Test
    void messagesFromTheClientChangeTheOpenFilterMenuOnly() {
        ServerPlayer player = new ServerPlayer();
        FilterMenu menu = new FilterMenu(7, 9);
        player.containerMenu = menu;

        // Container id 7 matches the open menu, so the message is handled; the ghost slot keeps
        // one diamond of the five sent.
        assertTrue(ServerPlayNetworking.receive(player, new SetFilterGhostSlotMessage(7, 2, new ItemStack(Items.DIAMOND, 5))));
        assertSame(Items.DIAMOND, menu.getGhostStack(2).getItem());
        assertEquals(1, menu.getGhostStack(2).getCount());
        // The next two messages use slot 9 and then container id 8, which is not the open menu's
        // id. Slot 3 staying empty shows the second message was ignored.
        ServerPlayNetworking.receive(player, new SetFilterGhostSlotMessage(7, 9, new ItemStack(Items.EMERALD)));
        ServerPlayNetworking.receive(player, new SetFilterGhostSlotMessage(8, 3, new ItemStack(Items.EMERALD)));
        assertTrue(menu.getGhostStack(3).isEmpty());

        assertTrue(ServerPlayNetworking.receive(player, new AddAttributeFilterRuleMessage(7, "armor >= 5")));
        // Id 6 doesn't match the open menu, so only the first rule is kept.
        ServerPlayNetworking.receive(player, new AddAttributeFilterRuleMessage(6, "stale"));
        assertEquals(List.of("armor >= 5"), menu.getRules());
        assertNotNull(PayloadTypeRegistry.clientboundPlay().get(OpenTestScreenMessage.TYPE));
    }

    /**
     * Encodes, then decodes through one buffer with empty registry access. Zero readable bytes
     * after decoding shows the codec read exactly what it wrote.
     */
    private static <T> T roundTrip(StreamCodec<RegistryFriendlyByteBuf, T> codec, T value) {
        var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.EMPTY);
        codec.encode(buffer, value);
        T read = codec.decode(buffer);
        assertEquals(0, buffer.readableBytes());
        return read;
    }

    @Test
    void eachMessageRoundTripsThroughItsStreamCodec() {
        SetFilterGhostSlotMessage ghost = roundTrip(SetFilterGhostSlotMessage.STREAM_CODEC, new SetFilterGhostSlotMessage(3, 4, new ItemStack(Items.EMERALD, 2)));
        assertEquals(3, ghost.containerId());
        assertEquals(4, ghost.slotId());
        assertSame(Items.EMERALD, ghost.stack().getItem());
        assertEquals(2, ghost.stack().getCount());
        // An empty stack also survives the round trip.
        assertTrue(roundTrip(SetFilterGhostSlotMessage.STREAM_CODEC, new SetFilterGhostSlotMessage(3, 4, ItemStack.EMPTY)).stack().isEmpty());
        // The non-ASCII character checks that the rule string keeps multi-byte characters.
        assertEquals(new AddAttributeFilterRuleMessage(5, "speed < 0.2 ü"), roundTrip(AddAttributeFilterRuleMessage.STREAM_CODEC, new AddAttributeFilterRuleMessage(5, "speed < 0.2 ü")));
        assertEquals(new OpenTestScreenMessage(), roundTrip(OpenTestScreenMessage.STREAM_CODEC, new OpenTestScreenMessage()));
        assertEquals(3, roundTrip(MenuDataPayload.STREAM_CODEC, new MenuDataPayload(new byte[] {1, 2, 3})).data().length);
    }
}
