/*
 * A translucent, full-bright bubble particle set up from BubbleParticleOptions. Each tick adds a
 * small upward push before the base tick runs. It then recomputes size and alpha from age: the
 * bubble shrinks steadily toward half its starting size, and in its last two ticks it flares
 * larger while fading out.
 */
package com.soltevan.magicparticleslib.premade.particle.bubble;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;

import org.jspecify.annotations.NonNull;

public class BubbleParticle extends SingleQuadParticle {

    private static final float BUOYANCY = 0.01F;
    private static final float FRICTION = 0.9F;
    private static final float SIZE_PER_SCALE = 0.1F;
    private static final float SHRINK_FRACTION = 0.5F;
    private static final int POP_TICKS = 2;
    private static final float POP_FLARE = 0.5F;

    private final SpriteSet sprites;
    private final float initialSize;
    private final float initialAlpha;

    protected BubbleParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed,
                             double zSpeed, BubbleParticleOptions options, SpriteSet sprites) {
        // Zero speeds go to the base constructor and the real ones are assigned below, so the
        // given velocity is used exactly as passed.
        super(level, x, y, z, 0, 0, 0, sprites.first());
        this.sprites = sprites;
        this.hasPhysics = false;
        this.gravity = 0.0F;
        this.friction = FRICTION;
        this.lifetime = Math.max(1, options.age());
        // A scale of 0.5 gives a starting quad size of 0.05.
        this.initialSize = options.scale() * SIZE_PER_SCALE;
        this.initialAlpha = options.alpha();
        this.quadSize = initialSize;
        this.alpha = initialAlpha;
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        this.setColor(options.red(), options.green(), options.blue());
        this.setSpriteFromAge(sprites);
    }

    @Override
    public @NonNull Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    @Override
    public int getLightCoords(float partialTick) {
        // Packed full block and sky light, so the bubble ignores the darkness around it.
        return 0xF000F0;
    }

    @Override
    public void tick() {
        this.yd += BUOYANCY;
        super.tick();

        float life = (float) this.age / (float) this.lifetime;
        float remaining = this.lifetime - this.age;
        // With two ticks left, pop is 0.5; with one tick left it is 1, which makes alpha zero and
        // the quad 1.5 times its shrunk size.
        float pop = remaining <= POP_TICKS ? (POP_TICKS + 1 - remaining) / POP_TICKS : 0;

        this.quadSize = initialSize * (1 - SHRINK_FRACTION * life) * (1 + POP_FLARE * pop);
        this.alpha = initialAlpha * (1 - pop);

        this.setSpriteFromAge(this.sprites);
    }

}
