/*
 * Creates the library's three particle types, registers them in the built-in particle type
 * registry and exposes them through suppliers. The suppliers can be created and passed around
 * before registration, but calling get on one before register has run throws
 * IllegalStateException.
 */
package com.soltevan.magicparticleslib.registry;

import com.soltevan.magicparticleslib.premade.particle.bubble.BubbleParticleType;
import com.soltevan.magicparticleslib.premade.particle.electricarc.ElectricArcParticleType;
import com.soltevan.magicparticleslib.premade.particle.essentiastream.EssentiaStreamParticleType;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * The library's particle types, registered under the {@code magicparticleslib} namespace by {@link #register()}.
 */
public final class ParticleTypeRegistry {
    public static final String NAMESPACE = "magicparticleslib";

    /**
     * Each stays null until register runs; all three are set together inside the synchronized
     * register.
     */
    private static BubbleParticleType bubble;
    private static EssentiaStreamParticleType essentiaStream;
    private static ElectricArcParticleType electricArc;

    public static final Supplier<BubbleParticleType> BUBBLE = () -> registered(bubble);
    public static final Supplier<EssentiaStreamParticleType> ESSENTIA_STREAM = () -> registered(essentiaStream);
    public static final Supplier<ElectricArcParticleType> ELECTRIC_ARC = () -> registered(electricArc);

    private ParticleTypeRegistry() {
    }

    /** Registers the types once; later calls do nothing. */
    public static synchronized void register() {
        // bubble is set first, so a non-null bubble shows that registration has already run.
        if (bubble != null)
            return;
        bubble = register("bubble", new BubbleParticleType());
        essentiaStream = register("essentia_stream", new EssentiaStreamParticleType());
        electricArc = register("electric_arc", new ElectricArcParticleType());
    }

    private static <T extends ParticleType<?>> T register(String name, T type) {
        // For example, the name electric_arc becomes magicparticleslib:electric_arc; the
        // registered type is returned so the caller can store it.
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.fromNamespaceAndPath(NAMESPACE, name), type);
    }

    private static <T> T registered(T type) {
        if (type == null)
            throw new IllegalStateException("Particle types are not registered yet");
        return type;
    }
}
