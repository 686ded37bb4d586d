/*
 * Rebuilds the whole stream mesh for a given time. Samples are read in list order, with the first
 * taken as the head. For each sample, its age in ticks (slot) sets the head cap and texture V, and
 * slot plus time (phase) drives wobble, ripple and shimmer. How far its birth lies past back sets
 * the tail taper. The rings, with an optional apex ring put in front, go to the shared extrusion
 * engine with fixed options: angled joins, path-edge normals, capped ends, cylinder texture
 * coordinates and the same eight segments as the circle contour.
 */
package com.soltevan.magicparticleslib.premade.particle.essentiastream;

import com.soltevan.magicparticleslib.extrusion.AffineTransform2D;
import com.soltevan.magicparticleslib.extrusion.Contour2D;
import com.soltevan.magicparticleslib.extrusion.Extrusion;
import com.soltevan.magicparticleslib.extrusion.ExtrusionMesh;
import com.soltevan.magicparticleslib.extrusion.ExtrusionOptions;
import com.soltevan.magicparticleslib.extrusion.JoinStyle;
import com.soltevan.magicparticleslib.extrusion.NormalStyle;
import com.soltevan.magicparticleslib.extrusion.PathPoint;
import com.soltevan.magicparticleslib.extrusion.TextureCoordinateMode;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Turns the trail samples of an {@link EssentiaStreamParticle} into a tube mesh.
 *
 * <p>Each sample becomes a ring ({@link PathPoint}): its position relative to the origin plus a wobble
 * offset, a radius shaped by ripple, head cap and tail taper, and a shimmering colour. Ring radii are
 * floored, with a larger floor at both ends. A small apex ring may be added ahead of the head in the
 * direction of travel.
 */
final class EssentiaStreamMeshBuilder {

    /**
     * Shared by the contour and the extrusion options, so both agree on the number of vertices per
     * ring.
     */
    private static final int TUBE_SEGMENTS = 8;

    /**
     * Serves as the minimum radius of the two end rings and as both the size and the forward
     * offset of the apex ring.
     */
    private static final float TIP_RADIUS = 0.001F;
    /**
     * Keeps every ring above zero, even where the head cap returns 0.
     */
    private static final float RING_FLOOR = 1.0E-5F;
    private static final double TRAVEL_EPSILON = 1.0E-12D;
    /**
     * A dot product below -0.5 means the angle exceeds 120 degrees.
     */
    private static final double TIP_AGREEMENT = 0.5D;
    private static final Contour2D TUBE_CONTOUR = Contour2D.circle(1.0D, TUBE_SEGMENTS);

    /** Texture V advance per tick of sample age along the tube. */
    static final double TEXTURE_REPEATS_PER_TICK = 0.075D;

    private static final double HEAD_ZERO_TICKS = 1.0D;
    private static final double HEAD_FULL_TICKS = 5.0D;
    private static final double TAIL_TICKS = 10.0D;

    private static final double RIPPLE_DEPTH = 0.2D;
    private static final double RIPPLE_DIVISOR = 3.0D;
    private static final double SHIMMER_DEPTH = 0.1D;
    private static final double SHIMMER_DIVISOR = 2.0D;

    static final double WOBBLE_AMPLITUDE = 0.03D;
    private static final double WOBBLE_DIVISOR_X = 6.0D;
    private static final double WOBBLE_DIVISOR_Y = 7.0D;
    private static final double WOBBLE_DIVISOR_Z = 8.0D;

    private static final int OPAQUE = 0xFF;

    private EssentiaStreamMeshBuilder() {
    }

    static ExtrusionMesh build(List<EssentiaStreamParticle.TrailSample> samples, Vec3 origin, double time, double back, int rgbColor, Vec3 travel) {
        var points = new ArrayList<PathPoint>(samples.size() + 1);

        for (var index = 0; index < samples.size(); index++) {
            var sample = samples.get(index);
            // Clamped at 0 for samples whose birth lies after time; for example, time 12.5 and
            // birth 10 give slot 2.5 and phase 15.
            var slot = Math.max(0.0D, time - sample.birth());
            var phase = slot + time;

            // Positions are made relative to origin, and then each axis is shifted by at most
            // 0.03.
            var position = wobble(sample.position().subtract(origin), phase);

            var radius = radius(sample, slot, phase, back);
            radius = Math.max(radius, RING_FLOOR);
            // Only the first and last rings get the larger floor, so both ends stay at least 0.001
            // wide.
            if (index == 0 || index == samples.size() - 1) {
                radius = Math.max(radius, TIP_RADIUS);
            }

            points.add(PathPoint.of(position)
                    .withColor(shimmer(rgbColor, phase))
                    .withContourTransform(AffineTransform2D.scale(radius, radius))
                    .withTextureV(TEXTURE_REPEATS_PER_TICK * slot));
        }

        if (!samples.isEmpty()) {
            // addApex reads points' first entry as the head ring, so it must run after the loop.
            addApex(points, samples.getFirst(), time, rgbColor, travel);
        }

        return Extrusion.engine().extrude(TUBE_CONTOUR, points, OPTIONS);
    }

    /**
     * Adds a small apex ring just ahead of the head in the direction of travel, unless the stream is
     * not moving, has fewer than two rings, or the next ring lies against the travel direction.
     */
    private static void addApex(ArrayList<PathPoint> points, EssentiaStreamParticle.TrailSample head, double time, int rgbColor, Vec3 travel) {
        if (travel.lengthSqr() < TRAVEL_EPSILON || points.size() < 2) {
            return;
        }

        var headPosition = points.getFirst().position();
        var travelUnit = travel.normalize();

        // Skip when the next ring lies against the travel direction.
        var bodyDirection = points.get(1).position().subtract(headPosition);
        // Skipped only when the body direction has length and points more than 120 degrees away
        // from travel.
        if (bodyDirection.lengthSqr() > TRAVEL_EPSILON && bodyDirection.normalize().dot(travelUnit) < -TIP_AGREEMENT) {
            return;
        }

        var slot = Math.max(0.0D, time - head.birth());
        var phase = slot + time;
        var apex = headPosition.add(travelUnit.scale(TIP_RADIUS));

        // The apex becomes the new first point and reuses the head's slot and phase, so its colour
        // and V match the head.
        points.addFirst(PathPoint.of(apex)
                .withColor(shimmer(rgbColor, phase))
                .withContourTransform(AffineTransform2D.scale(TIP_RADIUS, TIP_RADIUS))
                .withTextureV(TEXTURE_REPEATS_PER_TICK * slot));
    }

    private static final ExtrusionOptions OPTIONS = Extrusion.options()
            .joinStyle(JoinStyle.ANGLE)
            .normalStyle(NormalStyle.PATH_EDGE)
            .capEnds(true)
            .textureMode(TextureCoordinateMode.VERTEX_CYLINDER)
            .tubeSegments(TUBE_SEGMENTS)
            .build();

    private static Vec3 wobble(Vec3 position, double phase) {
        // Different divisors give each axis its own period in phase: about 37.7, 44.0 and 50.3.
        return new Vec3(
                position.x + WOBBLE_AMPLITUDE * Math.sin(phase / WOBBLE_DIVISOR_X),
                position.y + WOBBLE_AMPLITUDE * Math.sin(phase / WOBBLE_DIVISOR_Y),
                position.z + WOBBLE_AMPLITUDE * Math.sin(phase / WOBBLE_DIVISOR_Z));
    }

    private static float radius(EssentiaStreamParticle.TrailSample sample, double slot, double phase, double back) {
        // Ripple swings between 0.8 and 1.2 with a period of about 18.8 in phase.
        var ripple = 1.0D + RIPPLE_DEPTH * Math.sin(phase / RIPPLE_DIVISOR);
        var raw = sample.radius() * ripple;
        // Samples born at or before back get a taper of 0 and collapse to the ring floor; those
        // born 10 or more ticks later get full size.
        var taper = tailTaper(sample.birth() - back);

        return (float) Math.max(0.0D, headCap(slot, sample.base(), raw) * taper);
    }

    // Grows a ring from zero at one tick to its full radius at five ticks, blending from the base
    // radius toward the rippled one in between.
    private static double headCap(double slot, double base, double raw) {
        if (slot <= HEAD_ZERO_TICKS) {
            return 0.0D;
        }

        if (slot >= HEAD_FULL_TICKS) {
            return raw;
        }

        // The curve is piecewise linear and continuous; with base 0.2 and raw 0.4, at2 is 0.25 and
        // at3 is 0.3, so slot 2.5 gives 0.275.
        var at2 = 0.25D * base + 0.5D * raw;
        var at3 = 0.5D * base + 0.5D * raw;
        var at4 = (base + 2.0D * raw) / 3.0D;

        if (slot < 2.0D) {
            return Mth.lerp(slot - 1.0D, 0.0D, at2);
        }

        if (slot < 3.0D) {
            return Mth.lerp(slot - 2.0D, at2, at3);
        }

        if (slot < 4.0D) {
            return Mth.lerp(slot - 3.0D, at3, at4);
        }

        return Mth.lerp(slot - 4.0D, at4, raw);
    }

    private static double tailTaper(double ticksFromBack) {
        var fraction = Math.clamp(ticksFromBack / TAIL_TICKS, 0.0D, 1.0D);

        // A cosine ease: fraction 0 gives 0, 0.5 gives 0.5 and 1 gives 1.
        return 0.5D - 0.5D * Math.cos(Math.PI * fraction);
    }

    private static int shimmer(int rgbColor, double phase) {
        // Capping at 1 means shimmer only darkens, down to 0.9; a red channel of 200 can drop to
        // 180.
        var brightness = Math.min(1.0D, 1.0D - SHIMMER_DEPTH * Math.sin(phase / SHIMMER_DIVISOR));

        return ARGB.color(
                OPAQUE,
                channel(ARGB.red(rgbColor) * brightness),
                channel(ARGB.green(rgbColor) * brightness),
                channel(ARGB.blue(rgbColor) * brightness));
    }

    private static int channel(double value) {
        // Floors first, then keeps the result within 0 to 255.
        return Math.clamp(Mth.floor(value), 0, 255);
    }

}
