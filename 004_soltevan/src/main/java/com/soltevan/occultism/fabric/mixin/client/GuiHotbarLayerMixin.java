/*
 * Hooks RegisterGuiLayersEvent.renderAboveHotbar into method_55805 of class_329 and forwards that
 * method's class_332 and class_9779 arguments to it unchanged.
 */
package com.soltevan.occultism.fabric.mixin.client;

import com.soltevan.occultism.fabric.client.event.RegisterGuiLayersEvent;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class GuiHotbarLayerMixin {
    /**
     * ordinal = 0 anchors the hook at the first call site of class_332.method_51421 in the target,
     * so the callback runs just before that call; without cancellable it cannot cancel the method.
     */
    @Inject(method = "method_55805",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_51421()I", ordinal = 0))
    private void occultism$renderLayersAboveHotbar(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {
        RegisterGuiLayersEvent.renderAboveHotbar(guiGraphics, deltaTracker);
    }
}
