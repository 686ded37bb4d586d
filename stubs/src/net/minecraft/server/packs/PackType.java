// Stand-in for Minecraft (host): which packs resources come from.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES, SERVER_DATA
}
