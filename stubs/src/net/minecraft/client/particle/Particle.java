// Stand-in for Minecraft (host): a particle, moved each tick by its speed until its lifetime is over.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

/**
 * In this stub the light level is a fixed value, unlike Minecraft, which reads the light at the
 * particle's block position.
 */
public abstract class Particle {
    protected final ClientLevel level;
    protected double xo;
    protected double yo;
    protected double zo;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected int age;
    protected int lifetime;
    protected float gravity;
    protected float friction = 0.98F;
    protected boolean hasPhysics = true;
    protected final RandomSource random = RandomSource.create();
    private boolean removed;
    private AABB boundingBox;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = this.xo = x;
        this.y = this.yo = y;
        this.z = this.zo = z;
        this.lifetime = (int) (4.0F / (this.random.nextFloat() * 0.9F + 0.1F));
        this.boundingBox = new AABB(x - 0.1, y - 0.1, z - 0.1, x + 0.1, y + 0.1, z + 0.1);
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // The speed is kept exactly as given here, while Minecraft's constructor adds random
        // jitter to it and rescales it.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    /** Ages the particle, ends it past its lifetime, and moves it by its speed, which gravity and friction change. */
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        if (this.age++ >= this.lifetime) {
            this.remove();
            return;
        }
        this.yd -= 0.04 * this.gravity;
        // Speed is added directly here: hasPhysics is ignored, nothing collides and the bounding
        // box never moves, unlike Minecraft, which moves the particle through its collision
        // checks.
        this.x += this.xd;
        this.y += this.yd;
        this.z += this.zd;
        this.xd *= this.friction;
        this.yd *= this.friction;
        this.zd *= this.friction;
    }

    public void remove() {
        this.removed = true;
    }

    public boolean isAlive() {
        return !this.removed;
    }

    public AABB getBoundingBox() {
        return this.boundingBox;
    }

    public void setBoundingBox(AABB box) {
        this.boundingBox = box;
    }

    public int getLightCoords(float partialTick) {
        return 15728880;
    }

    public abstract ParticleRenderType getGroup();
}
