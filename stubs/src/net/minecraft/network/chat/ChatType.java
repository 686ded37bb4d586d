// Stand-in for Minecraft (host): a kind of chat message.
package net.minecraft.network.chat;

public class ChatType {
    /** A chat type bound to its sender. */
    public record Bound() {
    }
}
