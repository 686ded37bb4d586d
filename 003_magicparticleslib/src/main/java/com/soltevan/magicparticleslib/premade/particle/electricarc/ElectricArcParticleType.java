/*
 * Registers electric arcs as a particle type whose options are read and written by the codecs on
 * ElectricArcParticleOptions; both methods return those shared static codecs.
 */
package com.soltevan.magicparticleslib.premade.particle.electricarc;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * The electric arc particle type, with the codecs of its options.
 */
public class ElectricArcParticleType extends ParticleType<ElectricArcParticleOptions> {
    public ElectricArcParticleType() {
        super(false);
    }

    @Override
    public MapCodec<ElectricArcParticleOptions> codec() {
        return ElectricArcParticleOptions.CODEC;
    }

    @Override
    public StreamCodec<? super RegistryFriendlyByteBuf, ElectricArcParticleOptions> streamCodec() {
        return ElectricArcParticleOptions.STREAM_CODEC;
    }
}
