// Stand-in for Minecraft (host): which way packets travel.
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND, CLIENTBOUND
}
