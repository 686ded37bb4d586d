/*
 * Builds one arc tube by scaling a shared unit-circle contour at every path point to the arc's
 * radius times a given factor, then extruding it with end caps.
 */
package com.soltevan.magicparticleslib.premade.particle.electricarc;

import com.soltevan.magicparticleslib.extrusion.AffineTransform2D;
import com.soltevan.magicparticleslib.extrusion.Contour2D;
import com.soltevan.magicparticleslib.extrusion.Extrusion;
import com.soltevan.magicparticleslib.extrusion.ExtrusionMesh;
import com.soltevan.magicparticleslib.extrusion.ExtrusionOptions;
import com.soltevan.magicparticleslib.extrusion.PathPoint;

import java.util.ArrayList;

/**
 * Turns an arc's shape into a capped tube of one colour, its radius scaled (the core is thinner than the halo).
 */
final class ElectricArcMeshBuilder {
    private static final int TUBE_SEGMENTS = 6;
    /**
     * A radius of 1 lets each path point's scale transform set the real radius; the six points
     * match TUBE_SEGMENTS, which extrude requires.
     */
    private static final Contour2D CONTOUR = Contour2D.circle(1.0D, TUBE_SEGMENTS);
    private static final ExtrusionOptions OPTIONS = Extrusion.options().capEnds(true).tubeSegments(TUBE_SEGMENTS).build();

    private ElectricArcMeshBuilder() {
    }

    static ExtrusionMesh build(ElectricArcShape shape, int argbColor, double radiusScale) {
        // For example, a shape radius of 0.1 with a scale of 3 gives 0.3-radius rings; every point
        // shares that radius and the one colour.
        double radius = shape.radius() * radiusScale;
        var points = new ArrayList<PathPoint>(shape.points().size());
        for (var point : shape.points())
            points.add(PathPoint.of(point).withColor(argbColor).withContourTransform(AffineTransform2D.scale(radius, radius)));
        return Extrusion.engine().extrude(CONTOUR, points, OPTIONS);
    }
}
