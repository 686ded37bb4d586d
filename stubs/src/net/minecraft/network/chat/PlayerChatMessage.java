// Stand-in for Minecraft (host): a signed chat message.
package net.minecraft.network.chat;

public record PlayerChatMessage() {
}
