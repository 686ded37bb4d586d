// Stand-in for Minecraft (host, renderer): the transform stack; only passed on here.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private double x;
    private double y;
    private double z;

    public void translate(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
    }

    /** One transform of the stack. */
    public static class Pose {
    }
}
