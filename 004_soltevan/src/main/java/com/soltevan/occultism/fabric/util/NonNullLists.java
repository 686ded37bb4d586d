package com.soltevan.occultism.fabric.util;

import java.util.List;

import net.minecraft.core.NonNullList;

/**
 * Fabric does not ship NeoForge's {@code NonNullList#copyOf}. Copies the list into a {@link NonNullList} without a
 * default element.
 */
public final class NonNullLists {

    public static <T> NonNullList<T> copyOf(List<? extends T> list) {
        // Null default element: the list copies the contents and keeps their size.
        return new NonNullList<>(List.copyOf(list), null);
    }

    private NonNullLists() {}
}
