// Stand-in for Minecraft (host): the components of an item, by type.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Component types compare by name here, as the stub type is a record, where Minecraft's component
 * types compare by identity.
 */
public final class DataComponentMap {
    private final Map<DataComponentType<?>, Object> values;

    private DataComponentMap(Map<DataComponentType<?>, Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<T> type) {
        return (T) this.values.get(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<DataComponentType<?>, Object> values = new HashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) {
            this.values.put(type, value);
            return this;
        }

        public DataComponentMap build() {
            return new DataComponentMap(this.values);
        }
    }
}
