/*
 * Carries one frame's level-render inputs to bus listeners. The constructor captures the level
 * render state, pose stack and submit node collector from a COLLECT_SUBMITS callback, and the
 * final fields expose them unchanged through getters. Listeners transform with the pose stack and
 * submit geometry through the collector; these objects belong to the frame being collected.
 */
package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.fabric.eventbus.Event;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;

/**
 * Fabric equivalent of NeoForge's SubmitCustomGeometryEvent. Posted from the
 * Fabric level-render bridge registered by {@code OccultismClientEventDispatch}
 * (COLLECT_SUBMITS).
 */
public class SubmitCustomGeometryEvent extends Event {
    /**
     * Rendering state for the frame in which the event was posted.
     */
    private final LevelRenderState levelRenderState;
    private final PoseStack poseStack;
    private final SubmitNodeCollector submitNodeCollector;

    /**
     * The constructor stores the three arguments as given.
     */
    public SubmitCustomGeometryEvent(LevelRenderState levelRenderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector) {
        this.levelRenderState = levelRenderState;
        this.poseStack = poseStack;
        this.submitNodeCollector = submitNodeCollector;
    }

    public LevelRenderState getLevelRenderState() {
        return this.levelRenderState;
    }

    public PoseStack getPoseStack() {
        return this.poseStack;
    }

    /**
     * Listeners add their custom geometry through this collector.
     */
    public SubmitNodeCollector getSubmitNodeCollector() {
        return this.submitNodeCollector;
    }
}
