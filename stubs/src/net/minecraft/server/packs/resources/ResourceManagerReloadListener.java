// Stand-in for Minecraft (host): told when the packs' files are (re)loaded.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener {
    void onResourceManagerReload(ResourceManager manager);
}
