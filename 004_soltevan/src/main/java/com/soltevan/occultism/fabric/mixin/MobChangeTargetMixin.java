package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.NeoForge;
import com.soltevan.occultism.fabric.event.entity.living.LivingChangeTargetEvent;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link LivingChangeTargetEvent}: cancel aborts the retarget, and a mutated
 * target is the one that gets assigned.
 */
@Mixin(Mob.class)
public abstract class MobChangeTargetMixin {
    /**
     * Carries the event from the head injection to the argument modifier within a single setTarget
     * call.
     */
    private LivingChangeTargetEvent occultism$pending;

    /**
     * Posts the event before vanilla stores the target; cancelling leaves the previous target in
     * place.
     */
    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void occultism$postChangeTarget(final LivingEntity target, final CallbackInfo ci) {
        final LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent((Mob) (Object) this, target));
        if (event.isCanceled()) {
            this.occultism$pending = null;
            ci.cancel();
            return;
        }

        // Stash the event so the argument modifier below can swap in the (possibly mutated) target
        this.occultism$pending = event;
    }

    /**
     * Clears the stash on use so a later setTarget cannot pick up a stale event.
     */
    @ModifyVariable(method = "setTarget", at = @At("HEAD"), argsOnly = true)
    private LivingEntity occultism$applyChangedTarget(final LivingEntity target) {
        final LivingChangeTargetEvent event = this.occultism$pending;
        this.occultism$pending = null;
        // A null stash means no event was recorded for this call, so the caller's target passes
        // through unchanged.
        return event == null ? target : event.getNewAboutToBeSetTarget();
    }
}
