// Stand-in for Minecraft (host, renderer): what a particle group draws in one frame.
package net.minecraft.client.renderer.state.level;

import net.minecraft.client.renderer.SubmitNodeCollector;

public interface ParticleGroupRenderState {
    void submit(SubmitNodeCollector submitNodeCollector, CameraRenderState camera);
}
