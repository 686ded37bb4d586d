/*
 * Particle type for essentia streams that supplies the options' map codec for serialisation and
 * the stream codec for network transfer.
 */
package com.soltevan.magicparticleslib.premade.particle.essentiastream;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jspecify.annotations.NonNull;

public class EssentiaStreamParticleType extends ParticleType<EssentiaStreamParticleOptions> {
    public EssentiaStreamParticleType() {
        // The false flag is the base type's limiter override, leaving these particles under the
        // normal particle limit.
        super(false);
    }

    @Override
    public @NonNull MapCodec<EssentiaStreamParticleOptions> codec() {
        return EssentiaStreamParticleOptions.CODEC;
    }

    @Override
    public @NonNull StreamCodec<? super RegistryFriendlyByteBuf, EssentiaStreamParticleOptions> streamCodec() {
        return EssentiaStreamParticleOptions.STREAM_CODEC;
    }
}
