// Stand-in for the Fabric API (host): the reload listeners of one pack type, told in order when its packs load.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

public final class ResourceManagerHelper {
    private static final Map<PackType, ResourceManagerHelper> HELPERS = new EnumMap<>(PackType.class);
    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static ResourceManagerHelper get(PackType type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        this.listeners.add(listener);
    }

    /** What the game does when the packs of this type load. */
    public void reload(ResourceManager manager) {
        this.listeners.forEach(listener -> listener.onResourceManagerReload(manager));
    }
}
