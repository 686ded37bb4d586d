// Stand-in for Minecraft (host, renderer): the collector a frame is submitted to; it draws custom geometry at once
// and keeps, for each submission, its render type and how many vertices were drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeStorage implements SubmitNodeCollector {
    public final List<CustomGeometry> submitted = new ArrayList<>();

    @Override
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        var counter = new VertexCounter();
        // Draws at once with a fresh pose and ignores poseStack, unlike Minecraft's storage, which
        // keeps the submission with its current pose and draws it later.
        renderer.render(new PoseStack.Pose(), counter);
        this.submitted.add(new CustomGeometry(renderType, counter.vertices));
    }

    public record CustomGeometry(RenderType renderType, int vertices) {
    }

    private static final class VertexCounter implements VertexConsumer {
        private int vertices;

        @Override
        public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
            this.vertices++;
            return this;
        }

        @Override
        public VertexConsumer setColor(int argb) {
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
            return this;
        }
    }
}
