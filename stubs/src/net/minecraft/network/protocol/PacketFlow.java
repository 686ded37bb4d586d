// Stand-in for Minecraft (host): which way packets travel.
package net.minecraft.network.protocol;

public class PacketFlow {
    public static final PacketFlow SERVERBOUND = new PacketFlow();
    public static final PacketFlow CLIENTBOUND = new PacketFlow();

    private PacketFlow() {
    }
}
