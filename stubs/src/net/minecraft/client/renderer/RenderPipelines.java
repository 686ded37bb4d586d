// Stand-in for Minecraft (host, renderer): the registered render pipelines.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class RenderPipelines {
    private static final List<RenderPipeline> PIPELINES = new ArrayList<>();

    private RenderPipelines() {
    }

    public static RenderPipeline register(RenderPipeline pipeline) {
        PIPELINES.add(pipeline);
        return pipeline;
    }
}
