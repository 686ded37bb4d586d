/*
 * Per-frame render state that holds each stream's extruded mesh together with the world point it
 * is built around. Submitting walks the entries in order and hands each mesh to the collector as
 * custom geometry in the essentia stream render type, lit at full brightness with no overlay. The
 * mesh vertices are therefore relative to their entry's origin, and the camera offset is applied
 * through the pose stack.
 */
package com.soltevan.magicparticleslib.premade.particle.essentiastream;

import com.soltevan.magicparticleslib.extrusion.ExtrusionMesh;
import com.soltevan.magicparticleslib.registry.RenderTypeRegistry;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.ParticleGroupRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.phys.Vec3;

/**
 * Render state for essentia streams.
 */
public record EssentiaStreamRenderState(List<Entry> entries) implements ParticleGroupRenderState {
    public EssentiaStreamRenderState {
        // List.copyOf makes the entries immutable after construction and rejects null elements
        // with an exception.
        entries = List.copyOf(entries);
    }

    @Override
    public void submit(SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        if (entries.isEmpty()) {
            return;
        }
        // Each entry builds its own pose stack, so one entry's translation never carries over into
        // the next.
        for (var entry : entries) {
            // Move the mesh origin relative to the camera to preserve precision.
            var poseStack = new PoseStack();
            var origin = entry.origin();
            poseStack.translate(
                    origin.x - camera.pos.x(),
                    origin.y - camera.pos.y(),
                    origin.z - camera.pos.z());

            // 0xF000F0 is full-bright packed light.
            submitNodeCollector.submitCustomGeometry(poseStack, RenderTypeRegistry.essentiaStream(),
                    (pose, consumer) -> entry.mesh().emit(consumer, pose, 0xF000F0, OverlayTexture.NO_OVERLAY));
        }
    }

    /**
     * Origin is a world position; the mesh is expected to be expressed relative to it.
     */
    public record Entry(ExtrusionMesh mesh, Vec3 origin) {
    }
}
