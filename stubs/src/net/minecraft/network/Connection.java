// Stand-in for Minecraft (host): a network connection; only passed on.
package net.minecraft.network;

import net.minecraft.network.protocol.PacketFlow;

public class Connection {
    public Connection(PacketFlow receiving) {
    }
}
