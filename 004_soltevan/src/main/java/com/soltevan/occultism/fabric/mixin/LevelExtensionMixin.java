package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.ILevelExtension;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the {@link ILevelExtension} default methods to the vanilla {@link Level} class.
 */
@Mixin(Level.class)
public abstract class LevelExtensionMixin implements ILevelExtension {
}
