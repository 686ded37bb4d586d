/*
 * Compares a TriState by identity against each of its three constants; for any value exactly one
 * method returns true.
 */
package com.soltevan.occultism.fabric.common.extensions;

import net.minecraft.util.TriState;

public interface ITriStateExtension {
    default boolean isTrue() {
        return (TriState) this == TriState.TRUE;
    }

    default boolean isDefault() {
        return (TriState) this == TriState.DEFAULT;
    }

    default boolean isFalse() {
        return (TriState) this == TriState.FALSE;
    }
}
