package com.soltevan.magicparticleslib.extrusion;

/**
 * A closed 2D outline, swept along a path to make a tube: its points in order around the outline.
 */
public record Contour2D(double[] xs, double[] ys) {
    /** A circle of the given radius through {@code segments} evenly spaced points, the first at angle 0. */
    public static Contour2D circle(double radius, int segments) {
        if (segments < 3)
            throw new IllegalArgumentException("A circle needs at least 3 segments, got " + segments);
        double[] xs = new double[segments];
        double[] ys = new double[segments];
        for (int i = 0; i < segments; i++) {
            double angle = 2.0D * Math.PI * i / segments;
            xs[i] = radius * Math.cos(angle);
            ys[i] = radius * Math.sin(angle);
        }
        return new Contour2D(xs, ys);
    }

    public int size() {
        return this.xs.length;
    }
}
