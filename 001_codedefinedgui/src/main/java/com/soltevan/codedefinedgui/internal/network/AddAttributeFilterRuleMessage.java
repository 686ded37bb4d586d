/*
 * Carries a container id and a rule string, encoded as a var-int followed by a UTF-8 string under
 * its TYPE id. On the server the rule is added only when the player's open menu has that id, is a
 * FilterMenu and is still valid; any other message is dropped without a reply. Because addRule
 * appends to a list, the same rule sent twice is stored twice.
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

/**
 * Client-to-server request to add a rule to the attribute filter open in a menu.
 */
public record AddAttributeFilterRuleMessage(int containerId, String rule) implements Message {
    public static final CustomPacketPayload.Type<AddAttributeFilterRuleMessage> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("codedefinedgui", "add_attribute_filter_rule"));

    /**
     * StreamCodec.composite writes and reads the fields in the order listed, which must match the
     * record's constructor order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AddAttributeFilterRuleMessage> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, AddAttributeFilterRuleMessage::containerId,
            ByteBufCodecs.STRING_UTF8, AddAttributeFilterRuleMessage::rule,
            AddAttributeFilterRuleMessage::new);

    /** Applied only to the player's open filter menu of that id while it is still valid. */
    @Override
    public void onServerReceived(MinecraftServer minecraftServer, ServerPlayer player) {
        // Matching the id keeps a message meant for a menu the player has since closed from
        // changing whatever menu is open now.
        if (player.containerMenu.containerId == this.containerId && player.containerMenu instanceof FilterMenu menu && menu.stillValid(player)) {
            menu.addRule(this.rule);
        }
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
