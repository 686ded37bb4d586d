/*
 * Groups three plain registration helpers that do not extend Event; the dispatcher passes new
 * instances of them to ClientSetupEventHandler. Each method writes straight into a static vanilla
 * registry. Conditional and range-select item model property codecs are stored by id in their
 * ID_MAPPER, and render pipelines go into RenderPipelines. Nothing passes through the event bus,
 * so a registration takes effect as soon as the handler calls the method.
 */
package com.soltevan.occultism.fabric.client.event;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.serialization.MapCodec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.resources.Identifier;

/**
 * Grouped Fabric equivalents of NeoForge's client item-model-property and
 * render-pipeline registration events. Client-only.
 */
@Environment(EnvType.CLIENT)
public final class RegisterItemModelPropertyEvents {
    /**
     * Only the nested classes are meant to be used, so the outer class cannot be instantiated.
     */
    private RegisterItemModelPropertyEvents() {
    }

    /**
     * Fabric equivalent of NeoForge's RegisterConditionalItemModelPropertyEvent.
     */
    public static class RegisterConditionalItemModelPropertyEvent {
        /**
         * The id is the key under which item model definitions find this codec when they are
         * decoded.
         */
        public void register(Identifier id, MapCodec<? extends ConditionalItemModelProperty> codec) {
            ConditionalItemModelProperties.ID_MAPPER.put(id, codec);
        }
    }

    /**
     * Fabric equivalent of NeoForge's RegisterRangeSelectItemModelPropertyEvent.
     */
    public static class RegisterRangeSelectItemModelPropertyEvent {
        /**
         * Uses the same id-to-codec mapping as the conditional variant, but for numeric
         * range-select properties.
         */
        public void register(Identifier id, MapCodec<? extends RangeSelectItemModelProperty> codec) {
            RangeSelectItemModelProperties.ID_MAPPER.put(id, codec);
        }
    }

    /**
     * Fabric equivalent of NeoForge's RegisterRenderPipelinesEvent.
     */
    public static class RegisterRenderPipelinesEvent {
        /**
         * Adds the pipeline to vanilla's pipeline registry.
         */
        public void registerPipeline(RenderPipeline pipeline) {
            RenderPipelines.register(pipeline);
        }
    }
}
