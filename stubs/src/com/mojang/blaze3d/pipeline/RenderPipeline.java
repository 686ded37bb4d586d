// Stand-in for Minecraft (host, renderer): a render pipeline, by its id.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(net.minecraft.resources.Identifier location) {
}
