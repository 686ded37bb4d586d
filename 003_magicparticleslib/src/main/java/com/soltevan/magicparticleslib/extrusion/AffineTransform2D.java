package com.soltevan.magicparticleslib.extrusion;

/**
 * A 2D affine transform of contour points: {@code (x, y) -> (a x + b y + tx, c x + d y + ty)}.
 */
public record AffineTransform2D(double a, double b, double c, double d, double tx, double ty) {
    public static final AffineTransform2D IDENTITY = scale(1.0D, 1.0D);

    public static AffineTransform2D scale(double sx, double sy) {
        return new AffineTransform2D(sx, 0.0D, 0.0D, sy, 0.0D, 0.0D);
    }

    public double applyX(double x, double y) {
        return this.a * x + this.b * y + this.tx;
    }

    public double applyY(double x, double y) {
        return this.c * x + this.d * y + this.ty;
    }
}
