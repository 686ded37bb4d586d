// Stand-in for Minecraft (host): keeps and ticks the client's particles; only passed on here.
package net.minecraft.client.particle;

public class ParticleEngine {
}
