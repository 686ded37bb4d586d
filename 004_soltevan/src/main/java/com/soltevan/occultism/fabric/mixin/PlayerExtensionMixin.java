package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.IPlayerExtension;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the {@link IPlayerExtension} default methods to the vanilla {@link Player} class.
 */
@Mixin(Player.class)
public abstract class PlayerExtensionMixin implements IPlayerExtension {
}
