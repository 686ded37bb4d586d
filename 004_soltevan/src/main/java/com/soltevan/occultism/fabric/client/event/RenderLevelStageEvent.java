/*
 * Client-only event that carries the PoseStack used at one world-render stage. The constructor is
 * protected, so only a stage subclass, such as the one fired after translucent particles, can be
 * created.
 */
package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.fabric.eventbus.Event;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class RenderLevelStageEvent extends Event {
    private final PoseStack poseStack;

    protected RenderLevelStageEvent(PoseStack poseStack) {
        this.poseStack = poseStack;
    }

    public PoseStack getPoseStack() {
        return this.poseStack;
    }

    public static class AfterTranslucentParticles extends RenderLevelStageEvent {
        public AfterTranslucentParticles(PoseStack poseStack) {
            super(poseStack);
        }
    }

}
