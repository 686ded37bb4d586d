// Stand-in for Minecraft (host): a serialized format made for a set of registries; it writes as its delegate does.
package net.minecraft.resources;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.HolderLookup;

public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;

    public RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookup) {
        this.delegate = delegate;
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
