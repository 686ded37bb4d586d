/*
 * Describes one electric arc spawn and how it is written to data and to the network. The map codec
 * reads and writes named fields, the stream codec writes a fixed binary order, and getType links
 * the options to the registered electric arc type.
 */
package com.soltevan.magicparticleslib.premade.particle.electricarc;

import com.soltevan.magicparticleslib.registry.ParticleTypeRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.phys.Vec3;

/**
 * An electric arc from the spawn point to {@code target}: its colour, width, the seed of its jags and how many
 * ticks it lasts.
 */
public record ElectricArcParticleOptions(Vec3 target, int color, float width, int seed, int lifetime) implements ParticleOptions {
    /**
     * These field names are the keys used in serialized data; the colour goes through the ARGB
     * colour codec.
     */
    public static final MapCodec<ElectricArcParticleOptions> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Vec3.CODEC.fieldOf("target").forGetter(ElectricArcParticleOptions::target),
            ExtraCodecs.ARGB_COLOR_CODEC.fieldOf("color").forGetter(ElectricArcParticleOptions::color),
            Codec.FLOAT.fieldOf("width").forGetter(ElectricArcParticleOptions::width),
            Codec.INT.fieldOf("seed").forGetter(ElectricArcParticleOptions::seed),
            Codec.INT.fieldOf("lifetime").forGetter(ElectricArcParticleOptions::lifetime)
    ).apply(instance, ElectricArcParticleOptions::new));

    /**
     * Writes target, colour, width and seed, then lifetime as a variable-length int. The decoder
     * reads in the same order, which works because Java evaluates constructor arguments left to
     * right.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ElectricArcParticleOptions> STREAM_CODEC = StreamCodec.of(
            (buffer, options) -> {
                Vec3.STREAM_CODEC.encode(buffer, options.target());
                buffer.writeInt(options.color()).writeFloat(options.width()).writeInt(options.seed()).writeVarInt(options.lifetime());
            },
            buffer -> new ElectricArcParticleOptions(Vec3.STREAM_CODEC.decode(buffer), buffer.readInt(), buffer.readFloat(), buffer.readInt(),
                    buffer.readVarInt()));

    @Override
    public ParticleType<ElectricArcParticleOptions> getType() {
        // Throws IllegalStateException if ParticleTypeRegistry.register has not run yet.
        return ParticleTypeRegistry.ELECTRIC_ARC.get();
    }
}
