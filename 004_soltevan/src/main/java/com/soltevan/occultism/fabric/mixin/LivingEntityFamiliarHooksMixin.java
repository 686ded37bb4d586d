/*
 * Adds two event hooks to LivingEntity: one rewrites the heal amount as heal starts, the other
 * checks the result of checkTotemDeathProtection. Neither keeps state between calls, and each
 * posts a fresh event on the shared bus.
 */
package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.NeoForge;
import com.soltevan.occultism.fabric.event.entity.living.LivingHealEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingUseTotemEvent;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires {@link LivingHealEvent} (cancellable; the possibly-replaced amount is what gets healed,
 * a cancel heals nothing) and {@link LivingUseTotemEvent} (fired after a totem has saved the entity).
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityFamiliarHooksMixin {
    /**
     * With argsOnly the amount parameter itself is replaced, so the rest of vanilla heal runs with
     * the returned value.
     */
    @ModifyVariable(method = "heal", at = @At("HEAD"), argsOnly = true)
    private float occultism$onLivingHeal(final float amount) {
        // The event returned by post is the one listeners handled, so its amount and cancel flag
        // carry their changes.
        final LivingHealEvent event = NeoForge.EVENT_BUS.post(new LivingHealEvent((LivingEntity) (Object) this, amount));
        // A cancel becomes 0.0F rather than skipping heal, so vanilla still runs but adds nothing;
        // a heal of 4.0 that a listener halves becomes 2.0.
        return event.isCanceled() ? 0.0F : event.getAmount();
    }

    /**
     * A RETURN injection sees vanilla's verdict, so the event follows the totem's own handling.
     */
    @Inject(method = "checkTotemDeathProtection", at = @At("RETURN"))
    private void occultism$onUseTotem(final DamageSource source, final CallbackInfoReturnable<Boolean> cir) {
        // True means a totem kept the entity alive; false posts nothing.
        if (cir.getReturnValue()) {
            NeoForge.EVENT_BUS.post(new LivingUseTotemEvent((LivingEntity) (Object) this, source));
        }
    }
}
