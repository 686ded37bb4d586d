/*
 * The particle type for bubbles, which hands the game both serialization forms of
 * BubbleParticleOptions: the map codec and the network stream codec.
 */
package com.soltevan.magicparticleslib.premade.particle.bubble;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jspecify.annotations.NonNull;

public class BubbleParticleType extends ParticleType<BubbleParticleOptions> {

    public BubbleParticleType() {
        // False is the base type's override-limiter flag.
        super(false);
    }

    @Override
    public @NonNull MapCodec<BubbleParticleOptions> codec() {
        return BubbleParticleOptions.CODEC;
    }

    @Override
    public @NonNull StreamCodec<? super RegistryFriendlyByteBuf, BubbleParticleOptions> streamCodec() {
        return BubbleParticleOptions.STREAM_CODEC;
    }

}
