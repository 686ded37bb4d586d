/*
 * Tests extruding an 8-point unit circle along a path of points scaled to radius 0.5, with end
 * caps and 8 tube segments. The first test checks a straight path: vertex and quad counts, ring
 * positions, outward normals, u and v coordinates, and cap normals. The second checks how the ring
 * turns at a bend and that too few points, or a contour that does not fit the options, give an
 * empty mesh or an exception.
 */
package com.soltevan.magicparticleslib.extrusion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ExtrusionTest {
    /**
     * Shared by both tests: caps at both ends and 8 segments around the tube.
     */
    private static final ExtrusionOptions OPTIONS = Extrusion.options().capEnds(true).tubeSegments(8).build();
    private static final Contour2D CIRCLE = Contour2D.circle(1.0D, 8);
    private static final Vec3 X = new Vec3(1, 0, 0);

    private static PathPoint at(double x, double y, double z) {
        // The 0.5 scale turns the unit circle into a ring of radius 0.5 at each path point.
        return PathPoint.of(new Vec3(x, y, z)).withContourTransform(AffineTransform2D.scale(0.5D, 0.5D));
    }

    @Test
    void aStraightRouteMakesRingsJoinedByQuadsWithOutwardNormalsAndCaps() {
        ExtrusionMesh mesh = Extrusion.engine().extrude(CIRCLE, List.of(at(0, 0, 0), at(1, 0, 0), at(2, 0, 0).withTextureV(0.75D)), OPTIONS);
        // Three rings of 8 points with the seam doubled, and two caps of such a ring and a centre.
        assertEquals(3 * 9 + 2 * 10, mesh.vertexCount());
        // Two spans of 8 quads each, plus 8 quads in each of the two caps.
        assertEquals(2 * 8 + 2 * 8, mesh.quadCount());
        // Vertices 0 to 26 are the three rings; the caps follow from 27 on.
        for (int vertex = 0; vertex < 27; vertex++) {
            Vec3 position = mesh.position(vertex);
            Vec3 fromAxis = new Vec3(0, position.y, position.z);
            assertEquals(0.5D, fromAxis.length(), 1.0E-9);
            assertEquals(1.0D, mesh.normal(vertex).length(), 1.0E-9);
            assertEquals(0.0D, mesh.normal(vertex).dot(X), 1.0E-9);
            // Each ring normal is a unit vector square to the x axis and points straight out from
            // it.
            assertEquals(1.0D, mesh.normal(vertex).dot(fromAxis.normalize()), 1.0E-9);
        }
        assertEquals(0.0D, mesh.u(0));
        // u runs from 0 to 1 around a ring; vertex 8 repeats vertex 0's position with u 1, which
        // closes the seam.
        assertEquals(1.0D, mesh.u(8));
        // Vertex 18 starts the third ring, which took its v of 0.75 from withTextureV.
        assertEquals(0.75D, mesh.v(18));
        assertEquals(mesh.position(0), mesh.position(8));
        // Vertex 27 starts the first cap, which faces back along -x; the last vertex is the end
        // cap's centre at (2, 0, 0), facing +x.
        assertEquals(-1.0D, mesh.normal(27).x, 1.0E-9);
        assertEquals(1.0D, mesh.normal(mesh.vertexCount() - 1).x, 1.0E-9);
        assertEquals(new Vec3(2, 0, 0), mesh.position(mesh.vertexCount() - 1));
    }

    @Test
    void aBendTurnsTheRingHalfwayAndTooFewPointsMakeNothing() {
        ExtrusionMesh mesh = Extrusion.engine().extrude(CIRCLE, List.of(at(0, 0, 0), at(1, 0, 0), at(1, 0, 1)), OPTIONS);
        Vec3 halfway = new Vec3(1, 0, 1).normalize();
        // The middle ring, vertices 9 to 17, lies in the plane through the corner whose normal is
        // halfway between the incoming +x and the outgoing +z.
        for (int vertex = 9; vertex < 18; vertex++) {
            Vec3 offset = mesh.position(vertex).subtract(new Vec3(1, 0, 0));
            assertEquals(0.0D, offset.dot(halfway), 1.0E-9);
        }
        // The last ring lies square to the outgoing direction.
        for (int vertex = 18; vertex < 27; vertex++)
            assertEquals(0.0D, mesh.normal(vertex).z, 1.0E-9);

        // A single point gives an empty mesh rather than an exception.
        assertTrue(Extrusion.engine().extrude(CIRCLE, List.of(at(0, 0, 0)), OPTIONS).isEmpty());
        // A 6-point circle combined with options for 8 tube segments is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Extrusion.engine().extrude(Contour2D.circle(1, 6), List.of(at(0, 0, 0), at(1, 0, 0)), OPTIONS));
    }
}
