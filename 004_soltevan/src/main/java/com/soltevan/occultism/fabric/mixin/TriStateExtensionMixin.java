package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.ITriStateExtension;

import net.minecraft.util.TriState;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the {@link ITriStateExtension} default methods to the vanilla {@link TriState} enum.
 */
@Mixin(TriState.class)
public abstract class TriStateExtensionMixin implements ITriStateExtension {
}
