// Stand-in for Minecraft (host, renderer): the camera; only passed on here.
package net.minecraft.client;

public class Camera {
}
