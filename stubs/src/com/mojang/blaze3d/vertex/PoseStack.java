// Stand-in for Minecraft (host, renderer): the transform stack; only passed on here.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    /** One transform of the stack. */
    public static class Pose {
    }
}
