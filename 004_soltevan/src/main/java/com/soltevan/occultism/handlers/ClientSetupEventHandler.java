package com.soltevan.occultism.handlers;

import com.soltevan.occultism.fabric.client.event.EntityRenderersEvent;
import com.soltevan.occultism.fabric.client.event.RegisterGuiLayersEvent;
import com.soltevan.occultism.fabric.client.event.RegisterItemModelPropertyEvents;
import com.soltevan.occultism.fabric.client.event.RegisterKeyMappingsEvent;
import com.soltevan.occultism.fabric.client.event.RegisterMenuScreensEvent;
import com.soltevan.occultism.fabric.event.lifecycle.FMLClientSetupEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client setup listeners, called in order by the client event dispatch. Entities, key mappings,
 * overlays and item model properties of Occultism's own are not part of this code base, so those
 * listeners have nothing to register yet.
 */
@Environment(EnvType.CLIENT)
public class ClientSetupEventHandler {
    public static void onRegisterEntityRendererLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
    }

    public static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
    }

    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
    }

    public static void onRegisterGuiOverlays(RegisterGuiLayersEvent event) {
    }

    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
    }

    public static void onRegisterRenderPipelines(RegisterItemModelPropertyEvents.RegisterRenderPipelinesEvent event) {
    }

    public static void onRegisterConditionalItemModelProperties(RegisterItemModelPropertyEvents.RegisterConditionalItemModelPropertyEvent event) {
    }

    public static void onRegisterRangeSelectItemModelProperties(RegisterItemModelPropertyEvents.RegisterRangeSelectItemModelPropertyEvent event) {
    }

    public static void onClientSetup(FMLClientSetupEvent event) {
    }

    public static void registerConfigScreen() {
    }
}
