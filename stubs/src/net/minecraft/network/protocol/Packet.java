// Stand-in for Minecraft (host): a packet.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
