/*
 * Lets an item pick its own armor texture. The mixin wraps the class_2960 returned by
 * class_1741.class_9196.method_56693 inside class_970.method_4169. If the local class_1799's item
 * implements ArmorTextureProvider, that provider's answer replaces the original value. Otherwise
 * the original value passes through.
 */
package com.soltevan.occultism.fabric.mixin.client;

import com.soltevan.occultism.fabric.common.ArmorTextureProvider;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1741;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_970.class)
public abstract class HumanoidArmorLayerMixin {
    @ModifyExpressionValue(method = "method_4169",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1741$class_9196;method_56693(Z)Lnet/minecraft/class_2960;"))
    private class_2960 occultism$itemDefinedArmorTexture(class_2960 original, class_4587 poseStack,
                                                         class_4597 bufferSource, class_1309 livingEntity,
                                                         class_1304 slot, int packedLight,
                                                         class_572<?> model, @Local class_1799 itemStack,
                                                         @Local class_1741.class_9196 layer, @Local boolean innerModel) {
        //Apply textures
        if (itemStack.method_7909() instanceof ArmorTextureProvider provider) {
            // The provider gets the stack, the entity, the slot, the layer and the boolean local,
            // so it can vary the texture by any of them.
            class_2960 texture = provider.getArmorTexture(itemStack, livingEntity, slot, layer, innerModel);
            // A null from the provider means it has no opinion, so the texture the wrapped call
            // computed is kept.
            return texture == null ? original : texture;
        }
        return original;
    }
}
