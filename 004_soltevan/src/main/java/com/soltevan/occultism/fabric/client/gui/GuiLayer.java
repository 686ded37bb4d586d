package com.soltevan.occultism.fabric.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Single-method interface, so layers can be given as lambdas.
 */
@FunctionalInterface
@Environment(EnvType.CLIENT)
public interface GuiLayer {
    /**
     * Renders a custom element in the GUI.
     *
     * @param extractor     The graphics extractor to use to draw on the GUI
     * @param deltaTracker Timer for partial ticks
     */
    void render(GuiGraphicsExtractor extractor, DeltaTracker deltaTracker);
}
