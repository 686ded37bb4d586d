package com.soltevan.magicparticleslib.premade.particle.electricarc;

import com.soltevan.magicparticleslib.registry.RenderTypeRegistry;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.ParticleGroupRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;

/**
 * Render state for electric arcs: each entry's halo, then its core, drawn with its light. The meshes are in world
 * coordinates, so the camera offset is applied through the pose stack.
 */
public record ElectricArcRenderState(List<ElectricArcRenderData> entries) implements ParticleGroupRenderState {
    public ElectricArcRenderState {
        entries = List.copyOf(entries);
    }

    @Override
    public void submit(SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        // Every mesh is in world coordinates, so all entries share the one camera offset.
        var poseStack = new PoseStack();
        poseStack.translate(-camera.pos.x(), -camera.pos.y(), -camera.pos.z());
        for (var entry : entries) {
            submitNodeCollector.submitCustomGeometry(poseStack, RenderTypeRegistry.electricArc(), (pose, consumer) -> {
                entry.halo().emit(consumer, pose, entry.light(), OverlayTexture.NO_OVERLAY);
                entry.core().emit(consumer, pose, entry.light(), OverlayTexture.NO_OVERLAY);
            });
        }
    }
}
