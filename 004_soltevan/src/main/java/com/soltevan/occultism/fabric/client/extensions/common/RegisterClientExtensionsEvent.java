package com.soltevan.occultism.fabric.client.extensions.common;

import com.soltevan.occultism.fabric.eventbus.Event;

import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

import org.jetbrains.annotations.Nullable;

/**
 * Client event for registering client-side extensions of mob effects.
 */
@Environment(EnvType.CLIENT)
public class RegisterClientExtensionsEvent extends Event {

    /**
     * Identity-keyed and static, so lookups match the exact MobEffect instance, and registrations
     * outlive any single event instance. The map is not synchronized.
     */
    private static final Map<MobEffect, IClientMobEffectExtensions> MOB_EFFECTS =
            new IdentityHashMap<>();

    /**
     * Register an extension for a mob effect. Duplicate key registrations overwrite.
     */
    public void registerMobEffect(IClientMobEffectExtensions extension, Holder<MobEffect> mobEffect) {
        // Unwraps the holder so both overloads share one key space. Registering through a holder
        // or a direct effect therefore overwrites the same entry.
        MOB_EFFECTS.put(mobEffect.value(), extension);
    }

    /**
     * Register an extension for a mob effect. Duplicate key registrations overwrite.
     */
    public void registerMobEffect(IClientMobEffectExtensions extension, MobEffect mobEffect) {
        MOB_EFFECTS.put(mobEffect, extension);
    }

    /**
     * Returns null when no extension was registered for this instance's effect.
     */
    @Nullable
    public static IClientMobEffectExtensions of(MobEffectInstance instance) {
        return MOB_EFFECTS.get(instance.getEffect().value());
    }
}
