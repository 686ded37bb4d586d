// Stand-in for the Fabric API (host): the list of registered key mappings.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        MAPPINGS.add(keyMapping);
        return keyMapping;
    }

    public static List<KeyMapping> mappings() {
        return List.copyOf(MAPPINGS);
    }
}
