package com.soltevan.magicparticleslib.premade.particle.electricarc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.phys.Vec3;

/**
 * Shapes an electric arc: a jagged line between two fixed ends. Each point between the ends is pushed
 * sideways by a random amount that is largest in the middle and zero at the ends; the jags change every
 * tick, blending from one tick's shape to the next by the partial tick. The same seed and age give the
 * same shape.
 */
public final class ElectricArcShapeGenerator {
    /** About one jag per quarter block. */
    private static final double SEGMENT_LENGTH = 0.25D;
    private static final int MAX_SEGMENTS = 64;
    /** The sideways bend is at most this fraction of the arc's length, plus its width. */
    private static final double BEND_PER_LENGTH = 0.1D;
    private static final double WIDTH_TO_RADIUS = 0.1D;

    private ElectricArcShapeGenerator() {
    }

    /** The furthest any point of an arc of this length and width strays from the straight line. */
    public static double maxLateralDisplacement(double distance, float width) {
        return distance * BEND_PER_LENGTH + width * WIDTH_TO_RADIUS;
    }

    public static ElectricArcShape build(Vec3 start, Vec3 end, float width, int seed, int age, float partialTick) {
        Vec3 line = end.subtract(start);
        double distance = line.length();
        int segments = Math.clamp((int) Math.ceil(distance / SEGMENT_LENGTH), 1, MAX_SEGMENTS);
        Vec3 direction = line.normalize();
        Vec3 side = direction.cross(new Vec3(0, 1, 0)).normalize();
        if (side.equals(Vec3.ZERO))
            side = direction.cross(new Vec3(1, 0, 0)).normalize();
        Vec3 up = direction.cross(side);

        double bend = maxLateralDisplacement(distance, width);
        Random now = new Random(31L * seed + age);
        Random next = new Random(31L * seed + age + 1);
        List<Vec3> points = new ArrayList<>(segments + 1);
        for (int i = 0; i <= segments; i++) {
            double t = (double) i / segments;
            Vec3 point = start.add(line.scale(t));
            // Both randoms are drawn for every point, so each point keeps its own jag from tick to tick.
            double sideNow = now.nextDouble() * 2 - 1;
            double upNow = now.nextDouble() * 2 - 1;
            double sideNext = next.nextDouble() * 2 - 1;
            double upNext = next.nextDouble() * 2 - 1;
            if (i > 0 && i < segments) {
                double envelope = bend * Math.sin(Math.PI * t);
                point = point.add(side.scale(envelope * (sideNow + (sideNext - sideNow) * partialTick)))
                        .add(up.scale(envelope * (upNow + (upNext - upNow) * partialTick)));
            }
            points.add(point);
        }
        return new ElectricArcShape(points, width * WIDTH_TO_RADIUS);
    }
}
