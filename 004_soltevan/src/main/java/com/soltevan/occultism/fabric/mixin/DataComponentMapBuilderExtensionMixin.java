package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.IDataComponentMapBuilderExtension;

import net.minecraft.core.component.DataComponentMap;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the {@link IDataComponentMapBuilderExtension} default methods to the vanilla
 * {@code DataComponentMap.Builder}.
 */
@Mixin(DataComponentMap.Builder.class)
public abstract class DataComponentMapBuilderExtensionMixin implements IDataComponentMapBuilderExtension {
}
