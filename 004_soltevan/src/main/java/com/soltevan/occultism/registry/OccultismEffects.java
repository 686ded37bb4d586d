/*
 * Registers one mob effect, third_eye, in the mod's namespace through a deferred register,
 * exposing its holder as THIRD_EYE.
 */
package com.soltevan.occultism.registry;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.fabric.registry.DeferredHolder;
import com.soltevan.occultism.fabric.registry.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class OccultismEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, Occultism.MODID);

    /**
     * Beneficial category; the second argument is the effect's color as packed RGB.
     */
    public static final DeferredHolder<MobEffect, MobEffect> THIRD_EYE =
            EFFECTS.register("third_eye", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xffff00));
}
