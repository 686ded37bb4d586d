// Stand-in for Minecraft (host): a serialized format that also knows the registries.
package net.minecraft.resources;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.HolderLookup;

public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    private final HolderLookup.Provider lookup;

    public RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookup) {
        this.delegate = delegate;
        this.lookup = lookup;
    }

    public HolderLookup.Provider lookup() {
        return this.lookup;
    }

    @Override
    public T createString(String value) {
        return this.delegate.createString(value);
    }

    @Override
    public DataResult<String> getStringValue(T input) {
        return this.delegate.getStringValue(input);
    }
}
