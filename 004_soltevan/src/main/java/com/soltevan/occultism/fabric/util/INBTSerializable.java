package com.soltevan.occultism.fabric.util;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;

/**
 * Forge's {@code INBTSerializable<T>}: serialize and restore an object via NBT.
 */
public interface INBTSerializable<T extends Tag> {
    /**
     * The lookup supplies registry access for registry-dependent data.
     */
    T serializeNBT(HolderLookup.Provider lookup);

    void deserializeNBT(HolderLookup.Provider lookup, T tag);
}
