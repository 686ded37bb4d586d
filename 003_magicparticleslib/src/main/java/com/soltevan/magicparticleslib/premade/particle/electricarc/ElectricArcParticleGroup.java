/*
 * Once per frame, collects render data for each arc in this group that the camera frustum can see,
 * and wraps it in an ElectricArcRenderState for drawing.
 */
package com.soltevan.magicparticleslib.premade.particle.electricarc;

import java.util.ArrayList;

import net.minecraft.client.Camera;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleGroup;
import net.minecraft.client.renderer.culling.Frustum;

/**
 * Batches live arcs for extraction. Each visible {@link ElectricArcParticle} with render data contributes one entry.
 */
public class ElectricArcParticleGroup extends ParticleGroup<ElectricArcParticle> {
    public ElectricArcParticleGroup(ParticleEngine particleEngine) {
        super(particleEngine);
    }

    @Override
    public ElectricArcRenderState extractRenderState(Frustum frustum, Camera camera, float partialTickTime) {
        ArrayList<ElectricArcRenderData> entries = new ArrayList<>(this.particles.size());
        for (ElectricArcParticle particle : this.particles) {
            // Culls by the particle's bounding box first, so off-screen arcs are never asked for
            // render data.
            if (!frustum.isVisible(particle.getBoundingBox())) {
                continue;
            }
            ElectricArcRenderData data = particle.renderData(partialTickTime);
            // A particle may return null render data; it is then left out of this frame.
            if (data != null) {
                entries.add(data);
            }
        }
        return new ElectricArcRenderState(entries);
    }
}
