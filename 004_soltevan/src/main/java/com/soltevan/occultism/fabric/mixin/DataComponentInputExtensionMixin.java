package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.IDataComponentInputExtension;

import net.minecraft.core.component.DataComponentGetter;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the {@link IDataComponentInputExtension} default methods to the vanilla {@link DataComponentGetter}
 * interface.
 */
@Mixin(DataComponentGetter.class)
public interface DataComponentInputExtensionMixin extends IDataComponentInputExtension {
}
