// Stand-in for Minecraft (host): the running game server; nothing of it is called yet.
package net.minecraft.server;

public class MinecraftServer {
}
