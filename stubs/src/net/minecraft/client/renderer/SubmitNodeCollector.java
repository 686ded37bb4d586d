// Stand-in for Minecraft (host, renderer): collects geometry to draw; only passed on here.
package net.minecraft.client.renderer;

public interface SubmitNodeCollector {
}
