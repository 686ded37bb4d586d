// Stand-in for Minecraft (host): the live particles of one render group, which it turns into what is drawn.
package net.minecraft.client.particle;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.state.level.ParticleGroupRenderState;

public abstract class ParticleGroup<P extends Particle> {
    protected final ParticleEngine engine;
    protected final Queue<P> particles = new ArrayDeque<>();

    protected ParticleGroup(ParticleEngine engine) {
        this.engine = engine;
    }

    public void add(P particle) {
        this.particles.add(particle);
    }

    /** Ticks each particle and drops those that died. */
    public void tickParticles() {
        this.particles.forEach(Particle::tick);
        this.particles.removeIf(particle -> !particle.isAlive());
    }

    public abstract ParticleGroupRenderState extractRenderState(Frustum frustum, Camera camera, float partialTickTime);
}
