// Stand-in for Minecraft (host): the group a particle is drawn with.
package net.minecraft.client.particle;

public record ParticleRenderType(String name) {
}
