/*
 * Immutable bubble settings passed to BubbleParticle: a packed ARGB colour, a size scale and a
 * lifetime in ticks. The colour's alpha becomes the bubble's starting alpha. Both codecs build
 * values through the canonical constructor, so decoded values are clamped the same way as values
 * made in code.
 */
package com.soltevan.magicparticleslib.premade.particle.bubble;

import com.soltevan.magicparticleslib.registry.ParticleTypeRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ARGB;
import net.minecraft.util.ExtraCodecs;

import org.jspecify.annotations.NonNull;

public record BubbleParticleOptions(int color, float scale, int age) implements ParticleOptions {

    public static final float DEFAULT_SCALE = 0.5F;
    public static final int DEFAULT_AGE = 24;
    public static final int DEFAULT_ALPHA = 128;

    /**
     * A negative scale becomes 0 and an age below 1 becomes 1, so every value has a lifetime of at
     * least one tick.
     */
    public BubbleParticleOptions {
        scale = Math.max(0, scale);
        age = Math.max(1, age);
    }

    public static final MapCodec<BubbleParticleOptions> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ExtraCodecs.ARGB_COLOR_CODEC.fieldOf("color").forGetter(BubbleParticleOptions::color),
            Codec.FLOAT.fieldOf("scale").forGetter(BubbleParticleOptions::scale),
            Codec.INT.fieldOf("age").forGetter(BubbleParticleOptions::age)
    ).apply(instance, BubbleParticleOptions::new));

    /**
     * The network form writes the colour as a plain int and the age as a variable-length int, in
     * the same field order as the constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BubbleParticleOptions> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, BubbleParticleOptions::color,
            ByteBufCodecs.FLOAT, BubbleParticleOptions::scale,
            ByteBufCodecs.VAR_INT, BubbleParticleOptions::age,
            BubbleParticleOptions::new
    );


    /**
     * Fixes alpha at 128 of 255, which alpha() reads back as about 0.5.
     */
    public static BubbleParticleOptions of(int rgb, float scale, int age) {
        return new BubbleParticleOptions(ARGB.color(DEFAULT_ALPHA, rgb), scale, age);
    }

    /**
     * The channel getters return floats from 0 to 1, ready for setColor.
     */
    public float red() {
        return ARGB.redFloat(this.color);
    }

    public float green() {
        return ARGB.greenFloat(this.color);
    }

    public float blue() {
        return ARGB.blueFloat(this.color);
    }

    public float alpha() {
        return ARGB.alphaFloat(this.color);
    }

    @Override
    public @NonNull ParticleType<BubbleParticleOptions> getType() {
        return ParticleTypeRegistry.BUBBLE.get();
    }
}
