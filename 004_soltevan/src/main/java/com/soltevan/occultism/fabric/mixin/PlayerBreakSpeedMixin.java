package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.NeoForge;
import com.soltevan.occultism.fabric.event.entity.player.PlayerEvent;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fires {@link PlayerEvent.BreakSpeed} at the return of
 * {@link Player#getDestroySpeed} (vanilla-computed speed → event → possibly-replaced speed).
 */
@Mixin(Player.class)
public abstract class PlayerBreakSpeedMixin {
    /**
     * The block state parameter is captured from the target method's arguments; no position is
     * known here, hence the empty Optional.
     */
    @ModifyReturnValue(method = "getDestroySpeed", at = @At("RETURN"))
    private float occultism$breakSpeed(final float original, final BlockState state) {
        final PlayerEvent.BreakSpeed event =
                new PlayerEvent.BreakSpeed((Player) (Object) this, state, original, Optional.empty());
        NeoForge.EVENT_BUS.post(event);
        // A cancelled event leaves no speed, so the block cannot be mined; otherwise whatever new
        // speed listeners leave is returned.
        return event.isCanceled() ? 0.0F : event.getNewSpeed();
    }
}
