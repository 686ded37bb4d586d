/*
 * Turns each bubble spawn request into a BubbleParticle at the request's position and velocity,
 * handing it the request's options and the sprite set this provider was built with.
 */
package com.soltevan.magicparticleslib.premade.particle.bubble;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.util.RandomSource;

/**
 * Creates bubbles with the bubble sprites, at the given position and speed.
 */
public class BubbleParticleProvider implements ParticleProvider<BubbleParticleOptions> {
    /**
     * One sprite set shared by every bubble this provider creates.
     */
    private final SpriteSet sprites;

    public BubbleParticleProvider(SpriteSet sprites) {
        this.sprites = sprites;
    }

    @Override
    public Particle createParticle(BubbleParticleOptions options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
                                   RandomSource random) {
        return new BubbleParticle(level, x, y, z, xd, yd, zd, options, this.sprites);
    }
}
