// Stand-in for Minecraft (host): a mouse button press at a position.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
