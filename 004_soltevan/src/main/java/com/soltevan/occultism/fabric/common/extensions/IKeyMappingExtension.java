/*
 * Returns the key currently bound to a KeyMapping by reading its field through a cast of this.
 */
package com.soltevan.occultism.fabric.common.extensions;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

public interface IKeyMappingExtension {
    default InputConstants.Key getKey() {
        return ((KeyMapping) this).key;
    }
}
