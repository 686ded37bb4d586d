package com.soltevan.occultism.fabric.mixin.client;

import com.soltevan.occultism.fabric.common.extensions.IKeyMappingExtension;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the {@link IKeyMappingExtension} default methods to KeyMapping; the mixin holds no state.
 */
@Mixin(KeyMapping.class)
public abstract class KeyMappingExtensionMixin implements IKeyMappingExtension {
}
