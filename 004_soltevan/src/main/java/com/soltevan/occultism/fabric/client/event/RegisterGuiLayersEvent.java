package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.fabric.client.gui.GuiLayer;
import com.soltevan.occultism.fabric.eventbus.Event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.resources.Identifier;

/**
 * Fabric equivalent of NeoForge's RegisterGuiLayersEvent. Client-only.
 */
@Environment(EnvType.CLIENT)
public class RegisterGuiLayersEvent extends Event {
    /**
     * Register a gui overlay to the end of the layers
     */
    public void registerAboveAll(Identifier id, GuiLayer layer) {
        // Added after every existing element, so it draws on top of all of them.
        HudElementRegistry.addLast(id, layer::render);
    }

    /**
     * Register a gui overlay above another one.
     */
    public void registerAbove(Identifier above, Identifier id, GuiLayer layer) {
        // The referenced element must already be registered, since placement is relative to it.
        HudElementRegistry.attachElementAfter(above, id, layer::render);
    }

    /**
     * Register a gui overlay below another one.
     */
    public void registerBelow(Identifier below, Identifier id, GuiLayer layer) {
        // Draws just before the referenced element, which must already exist.
        HudElementRegistry.attachElementBefore(below, id, layer::render);
    }
}
