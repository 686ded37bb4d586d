/*
 * Builds the per-frame render state for essentia stream particles. Each particle whose bounding
 * box passes the frustum test is asked for its mesh at the current partial tick, and only
 * non-null, non-empty meshes are recorded, paired with that particle's render origin.
 */
package com.soltevan.magicparticleslib.premade.particle.essentiastream;

import com.soltevan.magicparticleslib.extrusion.ExtrusionMesh;

import java.util.ArrayList;

import net.minecraft.client.Camera;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleGroup;
import net.minecraft.client.renderer.culling.Frustum;

/**
 * Batches active stream particles for extraction. Each visible {@link EssentiaStreamParticle} with a non-empty mesh
 * contributes one entry to the render state.
 */
public class EssentiaStreamParticleGroup extends ParticleGroup<EssentiaStreamParticle> {
    public EssentiaStreamParticleGroup(ParticleEngine particleEngine) {
        super(particleEngine);
    }

    @Override
    public EssentiaStreamRenderState extractRenderState(Frustum frustum, Camera camera, float partialTickTime) {
        // Capacity is sized for the case where every particle is visible; culled or meshless
        // particles just leave unused slack.
        ArrayList<EssentiaStreamRenderState.Entry> entries = new ArrayList<>(this.particles.size());
        for (EssentiaStreamParticle particle : this.particles) {
            if (!frustum.isVisible(particle.getBoundingBox())) {
                continue;
            }
            // The mesh is requested only after the visibility test, so off-screen particles never
            // build one this frame.
            ExtrusionMesh mesh = particle.renderData(partialTickTime);
            if (mesh != null && !mesh.isEmpty()) {
                entries.add(new EssentiaStreamRenderState.Entry(mesh, particle.renderOrigin()));
            }
        }
        return new EssentiaStreamRenderState(entries);
    }
}
