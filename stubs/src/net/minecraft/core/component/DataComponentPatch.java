// Stand-in for Minecraft (host): the components a stack sets beyond its item's defaults.
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentPatch(Map<DataComponentType<?>, Object> changes) {
    public boolean isEmpty() {
        return this.changes.isEmpty();
    }
}
