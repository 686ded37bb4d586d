// Stand-in for Minecraft (host): a serialized format made for a set of registries; it writes as its delegate does.
package net.minecraft.resources;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.List;
import java.util.Map;

import net.minecraft.core.HolderLookup;

public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;

    /**
     * The lookup is ignored in this stub, unlike Minecraft's RegistryOps, which keeps it to
     * resolve registry entries by name.
     */
    public RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookup) {
        this.delegate = delegate;
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider lookup) {
        return new RegistryOps<>(delegate, lookup);
    }

    @Override
    public T createString(String value) {
        return this.delegate.createString(value);
    }

    @Override
    public DataResult<String> getStringValue(T input) {
        return this.delegate.getStringValue(input);
    }

    @Override
    public T createNumeric(Number value) {
        return this.delegate.createNumeric(value);
    }

    @Override
    public DataResult<Number> getNumberValue(T input) {
        return this.delegate.getNumberValue(input);
    }

    @Override
    public T createList(List<T> values) {
        return this.delegate.createList(values);
    }

    @Override
    public DataResult<List<T>> getList(T input) {
        return this.delegate.getList(input);
    }

    @Override
    public T createMap(Map<String, T> values) {
        return this.delegate.createMap(values);
    }

    @Override
    public DataResult<Map<String, T>> getMap(T input) {
        return this.delegate.getMap(input);
    }
}
