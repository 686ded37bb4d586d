// Stand-in for Minecraft (host): keeps and ticks the client's particles in the render groups of their types, and draws the groups.
package net.minecraft.client.particle;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.particle.v1.ParticleRendererRegistry;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;

public class ParticleEngine {
    private final Map<ParticleRenderType, ParticleGroup<?>> groups = new LinkedHashMap<>();
    private final Queue<Particle> particlesToAdd = new ArrayDeque<>();
    private final RandomSource random = RandomSource.create();

    /** Makes the particle with the provider registered for its type, to join its group on the next tick; none without a provider. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(ClientLevel level, T options, double x, double y, double z, double xd, double yd, double zd) {
        if (!(ParticleFactoryRegistry.getInstance().get(options.getType()) instanceof ParticleProvider<?> provider))
            return null;
        Particle particle = ((ParticleProvider<T>) provider).createParticle(options, level, x, y, z, xd, yd, zd, this.random);
        if (particle != null)
            this.particlesToAdd.add(particle);
        return particle;
    }

    /** Ticks each group, dropping its dead particles, then puts the new ones into the group made for their render type. */
    @SuppressWarnings("unchecked")
    public void tick() {
        this.groups.values().forEach(ParticleGroup::tickParticles);
        for (Particle particle; (particle = this.particlesToAdd.poll()) != null; ) {
            var factory = ParticleRendererRegistry.get(particle.getGroup());
            if (factory != null)
                ((ParticleGroup<Particle>) this.groups.computeIfAbsent(particle.getGroup(), type -> factory.apply(this))).add(particle);
        }
    }

    /** Draws one frame: each group's render state at the partial tick, submitted to the collector. */
    public void render(SubmitNodeCollector collector, Frustum frustum, Camera camera, CameraRenderState cameraState, float partialTick) {
        for (var group : this.groups.values())
            group.extractRenderState(frustum, camera, partialTick).submit(collector, cameraState);
    }
}
