package com.soltevan.magicparticleslib.registry;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.rendertype.RenderType;

/**
 * The library's render groups for its particles, and the render types its essentia stream and electric arc tubes are drawn with.
 */
public final class RenderTypeRegistry {
    public static final ParticleRenderType ESSENTIA_STREAM_GROUP = new ParticleRenderType(ParticleTypeRegistry.NAMESPACE + ":essentia_stream");
    public static final ParticleRenderType ELECTRIC_ARC_GROUP = new ParticleRenderType(ParticleTypeRegistry.NAMESPACE + ":electric_arc");
    private static final RenderType ESSENTIA_STREAM = new RenderType(ParticleTypeRegistry.NAMESPACE + ":essentia_stream");
    private static final RenderType ELECTRIC_ARC = new RenderType(ParticleTypeRegistry.NAMESPACE + ":electric_arc");

    private RenderTypeRegistry() {
    }

    /** Translucent, textured and lit tubes. */
    public static RenderType essentiaStream() {
        return ESSENTIA_STREAM;
    }

    /** Translucent, untextured tubes that glow. */
    public static RenderType electricArc() {
        return ELECTRIC_ARC;
    }
}
