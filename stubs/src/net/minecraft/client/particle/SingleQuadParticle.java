// Stand-in for Minecraft (host): a particle drawn as one camera-facing textured quad.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class SingleQuadParticle extends Particle {
    public static final ParticleRenderType SINGLE_QUADS = new ParticleRenderType("single_quads");

    /**
     * Fixed in this stub, unlike Minecraft, which randomizes the starting quad size.
     */
    protected float quadSize = 0.1F;
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected float alpha = 1.0F;
    protected TextureAtlasSprite sprite;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, TextureAtlasSprite sprite) {
        super(level, x, y, z, xd, yd, zd);
        this.sprite = sprite;
    }

    public void setColor(float red, float green, float blue) {
        this.rCol = red;
        this.gCol = green;
        this.bCol = blue;
    }

    protected void setSprite(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }

    /** Shows the animation frame for the particle's age. */
    public void setSpriteFromAge(SpriteSet sprites) {
        // The sprite is set even after removal here, while Minecraft skips removed particles.
        this.setSprite(sprites.get(this.age, this.lifetime));
    }

    public abstract Layer getLayer();

    @Override
    public ParticleRenderType getGroup() {
        return SINGLE_QUADS;
    }

    /** How a quad is blended. */
    public record Layer(boolean translucent) {
        public static final Layer OPAQUE = new Layer(false);
        public static final Layer TRANSLUCENT = new Layer(true);
    }
}
