// Stand-in for the Fabric API (host): the render group factories by particle render type, which the particle engine asks.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleGroup;
import net.minecraft.client.particle.ParticleRenderType;

import org.jetbrains.annotations.Nullable;

public final class ParticleRendererRegistry {
    private static final Map<ParticleRenderType, Function<ParticleEngine, ParticleGroup<?>>> FACTORIES = new HashMap<>();

    private ParticleRendererRegistry() {
    }

    public static void register(ParticleRenderType type, Function<ParticleEngine, ParticleGroup<?>> factory) {
        FACTORIES.put(type, factory);
    }

    @Nullable
    public static Function<ParticleEngine, ParticleGroup<?>> get(ParticleRenderType type) {
        return FACTORIES.get(type);
    }
}
