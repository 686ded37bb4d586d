package com.soltevan.occultism.fabric.mixin.client;

import com.soltevan.occultism.fabric.common.extensions.IKeyMappingExtension;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;

/**
 * An interface mixin, so it can only add the extension's default methods to KeyMapping, not state.
 */
@Mixin(KeyMapping.class)
public interface KeyMappingExtensionMixin extends IKeyMappingExtension {
}
