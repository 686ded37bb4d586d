/*
 * Carries a ghost-slot assignment to the server as a container id, a slot id and an item stack. On
 * receipt, the stack is written into the player's open filter menu through setGhostStackFromSlot.
 * It is written only when that menu still matches the message.
 */
package com.soltevan.codedefinedgui.internal.network;

import com.soltevan.codedefinedgui.premade.filter.core.FilterMenu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public record SetFilterGhostSlotMessage(int containerId, int slotId, ItemStack stack) implements Message {

    public static final CustomPacketPayload.Type<SetFilterGhostSlotMessage> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("codedefinedgui", "set_filter_ghost_slot"));

    /**
     * Fields are encoded in this order, two var-ints then an optional stack, so both sides must
     * agree on it. OPTIONAL_STREAM_CODEC allows an empty stack to be sent.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetFilterGhostSlotMessage> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, SetFilterGhostSlotMessage::containerId,
                    ByteBufCodecs.VAR_INT, SetFilterGhostSlotMessage::slotId,
                    ItemStack.OPTIONAL_STREAM_CODEC, SetFilterGhostSlotMessage::stack,
                    SetFilterGhostSlotMessage::new
            );

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, ServerPlayer player) {
        // A message whose id names a menu the player has since closed or replaced, or that is not
        // a FilterMenu or no longer valid, is silently ignored.
        if (player.containerMenu.containerId == this.containerId && player.containerMenu instanceof FilterMenu menu && menu.stillValid(player)) {
            menu.setGhostStackFromSlot(this.slotId, this.stack);
        }
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
