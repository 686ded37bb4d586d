// Stand-in for Minecraft (host): why a connection ended.
package net.minecraft.network;

public record DisconnectionDetails() {
}
