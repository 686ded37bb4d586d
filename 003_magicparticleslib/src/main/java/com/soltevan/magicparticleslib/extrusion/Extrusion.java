package com.soltevan.magicparticleslib.extrusion;

import java.util.List;

import net.minecraft.world.phys.Vec3;

/**
 * Sweeps a 2D contour along a path of points into a tube mesh. Each path point gets a ring of the
 * contour, shaped by the point's transform and laid square to the path's direction there; the ring's
 * frame is carried from point to point with as little twist as possible, so the tube does not spin
 * around its path. Neighbouring rings are joined by quads, and with {@code capEnds} each end is
 * closed by a fan around its centre.
 */
public final class Extrusion {
    private static final Extrusion ENGINE = new Extrusion();
    private static final Vec3 UP = new Vec3(0.0D, 1.0D, 0.0D);
    private static final Vec3 EAST = new Vec3(1.0D, 0.0D, 0.0D);

    private Extrusion() {
    }

    public static Extrusion engine() {
        return ENGINE;
    }

    public static ExtrusionOptions.Builder options() {
        return new ExtrusionOptions.Builder();
    }

    /** The mesh of the contour swept along the points; fewer than two points make no tube. */
    public ExtrusionMesh extrude(Contour2D contour, List<PathPoint> points, ExtrusionOptions options) {
        int segments = options.tubeSegments();
        if (contour.size() != segments)
            throw new IllegalArgumentException("The contour has " + contour.size() + " points but the options ask for " + segments + " segments");
        if (points.size() < 2)
            return ExtrusionMesh.EMPTY;

        Vec3[] tangents = tangents(points);
        ExtrusionMesh.Builder mesh = new ExtrusionMesh.Builder();
        int[] firstOfRing = new int[points.size()];
        Vec3 side = perpendicular(tangents[0], null);
        for (int i = 0; i < points.size(); i++) {
            side = perpendicular(tangents[i], side);
            firstOfRing[i] = ring(mesh, contour, points.get(i), tangents[i], side, null);
        }
        for (int i = 0; i + 1 < points.size(); i++) {
            for (int j = 0; j < segments; j++) {
                int here = firstOfRing[i] + j;
                int next = firstOfRing[i + 1] + j;
                mesh.quad(here, here + 1, next + 1, next);
            }
        }

        if (options.capEnds()) {
            Vec3 startSide = perpendicular(tangents[0], null);
            cap(mesh, contour, points.getFirst(), tangents[0], startSide, tangents[0].scale(-1.0D), false);
            cap(mesh, contour, points.getLast(), tangents[tangents.length - 1], side, tangents[tangents.length - 1], true);
        }
        return mesh.build();
    }

    /** The direction of the path at each point: at a bend, the average of the directions in and out. */
    private static Vec3[] tangents(List<PathPoint> points) {
        Vec3[] tangents = new Vec3[points.size()];
        Vec3 previous = Vec3.ZERO;
        for (int i = 0; i < points.size(); i++) {
            Vec3 in = i > 0 ? points.get(i).position().subtract(points.get(i - 1).position()).normalize() : Vec3.ZERO;
            Vec3 out = i + 1 < points.size() ? points.get(i + 1).position().subtract(points.get(i).position()).normalize() : Vec3.ZERO;
            Vec3 tangent = in.add(out).normalize();
            if (tangent.equals(Vec3.ZERO))
                tangent = out.equals(Vec3.ZERO) ? in : out;
            tangents[i] = tangent.equals(Vec3.ZERO) ? previous : tangent;
            previous = tangents[i];
        }
        // Points that all coincide have no direction; the tube then stands upright.
        for (int i = 0; i < tangents.length; i++)
            if (tangents[i].equals(Vec3.ZERO))
                tangents[i] = UP;
        return tangents;
    }

    /** A unit vector square to the tangent, as close as possible to the previous one. */
    private static Vec3 perpendicular(Vec3 tangent, Vec3 previous) {
        if (previous != null) {
            Vec3 carried = previous.subtract(tangent.scale(previous.dot(tangent))).normalize();
            if (!carried.equals(Vec3.ZERO))
                return carried;
        }
        Vec3 side = tangent.cross(UP).normalize();
        return side.equals(Vec3.ZERO) ? tangent.cross(EAST).normalize() : side;
    }

    /**
     * Adds one ring of vertices, the first contour point repeated at the end with U 1, and returns the
     * index of its first vertex. A given normal is used for all of them; otherwise each points straight
     * out from the path.
     */
    private static int ring(ExtrusionMesh.Builder mesh, Contour2D contour, PathPoint point, Vec3 tangent, Vec3 side, Vec3 normal) {
        Vec3 up = tangent.cross(side);
        int segments = contour.size();
        int first = -1;
        for (int j = 0; j <= segments; j++) {
            double cx = contour.xs()[j % segments];
            double cy = contour.ys()[j % segments];
            AffineTransform2D transform = point.contourTransform();
            Vec3 offset = side.scale(transform.applyX(cx, cy)).add(up.scale(transform.applyY(cx, cy)));
            Vec3 vertexNormal = normal != null ? normal : offset.normalize().equals(Vec3.ZERO) ? side : offset.normalize();
            int index = mesh.vertex(point.position().add(offset), vertexNormal, (double) j / segments, point.textureV(), point.color());
            if (first < 0)
                first = index;
        }
        return first;
    }

    /** Closes an end with triangles (quads with a repeated corner) from its centre to its ring. */
    private static void cap(ExtrusionMesh.Builder mesh, Contour2D contour, PathPoint point, Vec3 tangent, Vec3 side, Vec3 normal, boolean end) {
        int first = ring(mesh, contour, point, tangent, side, normal);
        int center = mesh.vertex(point.position(), normal, 0.5D, point.textureV(), point.color());
        for (int j = 0; j < contour.size(); j++) {
            // Wound so that the face looks along its normal, away from the tube.
            if (end)
                mesh.quad(center, first + j, first + j + 1, first + j + 1);
            else
                mesh.quad(center, first + j + 1, first + j, first + j);
        }
    }
}
