package com.soltevan.magicparticleslib.extrusion;

import net.minecraft.world.phys.Vec3;

/**
 * One ring of an extrusion: where it is, its colour, how the contour is shaped there and its texture V.
 */
public record PathPoint(Vec3 position, int color, AffineTransform2D contourTransform, double textureV) {
    /** A white ring of the contour as it is, at V 0. */
    public static PathPoint of(Vec3 position) {
        return new PathPoint(position, 0xFFFFFFFF, AffineTransform2D.IDENTITY, 0.0D);
    }

    public PathPoint withColor(int argb) {
        return new PathPoint(this.position, argb, this.contourTransform, this.textureV);
    }

    public PathPoint withContourTransform(AffineTransform2D transform) {
        return new PathPoint(this.position, this.color, transform, this.textureV);
    }

    public PathPoint withTextureV(double v) {
        return new PathPoint(this.position, this.color, this.contourTransform, v);
    }
}
