/*
 * Injects at the start of ClientLevel.playLocalSound, builds a position-based sound event from the
 * coordinates and sound, and posts it on the shared event bus. When a listener cancels the event,
 * the vanilla sound is skipped.
 */
package com.soltevan.occultism.fabric.mixin.client;

import com.soltevan.occultism.fabric.common.NeoForge;
import com.soltevan.occultism.fabric.event.PlayLevelSoundEvent;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks ClientLevel.playLocalSound and feeds the NeoForge-shaped event; cancelling the event cancels the sound.
 */
@Mixin(ClientLevel.class)
public abstract class ClientLevelSoundMixin {

    /**
     * cancellable = true is required for ci.cancel() below to end the method before its vanilla
     * body runs.
     */
    @Inject(
            method = "playLocalSound(DDDLnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FFZ)V",
            at = @At("HEAD"),
            cancellable = true)
    private void occultism$playLevelSound(double x, double y, double z, SoundEvent sound, SoundSource source,
                                          float volume, float pitch, boolean distanceDelay, CallbackInfo ci) {
        // The double cast through Object lets the mixin refer to the ClientLevel it is merged
        // into. The raw SoundEvent is wrapped with Holder.direct because the event takes a holder.
        var event = new PlayLevelSoundEvent.AtPosition((ClientLevel) (Object) this, new Vec3(x, y, z),
                Holder.direct(sound));
        NeoForge.EVENT_BUS.post(event);
        if (event.isCanceled())
            ci.cancel();
    }
}
