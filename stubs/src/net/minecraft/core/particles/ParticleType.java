// Stand-in for Minecraft (host): a kind of particle, with the codecs of its options.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public abstract class ParticleType<T extends ParticleOptions> {
    /** Whether the particles pass the client's limit on particles; nothing here limits them. */
    protected ParticleType(boolean overrideLimiter) {
    }

    public abstract MapCodec<T> codec();

    public abstract StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();
}
