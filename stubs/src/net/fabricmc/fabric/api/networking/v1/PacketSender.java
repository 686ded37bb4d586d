// Stand-in for the Fabric API (host): sends payloads over one connection.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
