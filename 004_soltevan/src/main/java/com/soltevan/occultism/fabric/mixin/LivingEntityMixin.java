package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.NeoForgeMod;
import com.soltevan.occultism.fabric.util.PortVerification;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Registers the {@link NeoForgeMod#SWIM_SPEED} and {@link NeoForgeMod#CREATIVE_FLIGHT} attributes
 * on every {@link LivingEntity} and applies the swim speed attribute to water movement.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    /**
     * Added to the base builder so every living entity type built from it has both attributes.
     */
    @Inject(method = "createLivingAttributes", at = @At("RETURN"))
    private static void occultism$addAttributes(final CallbackInfoReturnable<AttributeSupplier.Builder> cir) {
        cir.getReturnValue().add(NeoForgeMod.SWIM_SPEED);
        cir.getReturnValue().add(NeoForgeMod.CREATIVE_FLIGHT);
    }

    /**
     * Scales the speed of the first {@code moveRelative} call in {@code travelInWater} with the
     * entity's {@link NeoForgeMod#SWIM_SPEED} attribute.
     */
    @ModifyArg(
            method = "travelInWater",
            index = 0,
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;moveRelative(FLnet/minecraft/world/phys/Vec3;)V",
                    ordinal = 0
            )
    )
    private float occultism$applySwimSpeed(final float speed) {
        final LivingEntity self = (LivingEntity) (Object) this;
        final AttributeInstance attribute = self.getAttribute(NeoForgeMod.SWIM_SPEED);
        // Entities whose attribute map lacks swim speed keep the vanilla value.
        if (attribute == null) {
            return speed;
        }
        // Multiplies the vanilla speed by the attribute, for example 0.02 × 2.0 = 0.04; a value of
        // 1.0 leaves movement unchanged.
        final float modified = (float) (speed * attribute.getValue());
        // Logs only when the attribute actually changed the speed.
        PortVerification.logIfChanged("attributes", modified != speed,
                "swim speed for {}: {} x {} -> {}", self.getType().getDescriptionId(), speed, attribute.getValue(), modified);
        return modified;
    }

    /**
     * Scales the upward push of {@code jumpInLiquid} (vanilla's literal {@code 0.04f}) with the
     * entity's {@link NeoForgeMod#SWIM_SPEED} attribute.
     */
    @ModifyConstant(method = "jumpInLiquid", constant = @Constant(doubleValue = 0.04f))
    private double occultism$applySwimSpeedToFluidJump(final double push) {
        // Same multiplier as water movement, for example 0.04 × 1.5 = 0.06 upward push per call.
        final AttributeInstance attribute = ((LivingEntity) (Object) this).getAttribute(NeoForgeMod.SWIM_SPEED);
        return attribute == null ? push : push * attribute.getValue();
    }
}
