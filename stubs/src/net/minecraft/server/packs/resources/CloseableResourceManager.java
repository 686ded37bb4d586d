// Stand-in for Minecraft (host): the resources of the loaded packs.
package net.minecraft.server.packs.resources;

public interface CloseableResourceManager extends ResourceManager {
}
