// Stand-in for Minecraft (host): an effect applied for a time; its codec writes the effect's id.
package net.minecraft.world.effect;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public class MobEffectInstance {
    /**
     * Keeps only the effect, read back with duration 0, while Minecraft's codec also keeps
     * duration and amplifier.
     */
    public static final Codec<MobEffectInstance> CODEC = BuiltInRegistries.MOB_EFFECT.holderByNameCodec()
            .xmap(effect -> new MobEffectInstance(effect, 0), MobEffectInstance::getEffect);

    private final Holder<MobEffect> effect;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect, duration, 0, false, true);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
    }

    public Holder<MobEffect> getEffect() {
        return this.effect;
    }
}
