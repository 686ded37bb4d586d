package com.soltevan.magicparticleslib.premade.particle.electricarc;

import java.util.List;

import net.minecraft.world.phys.Vec3;

/**
 * The points of an arc in one frame, from start to end, and the radius of its tube.
 */
public record ElectricArcShape(List<Vec3> points, double radius) {
    /** An arc needs two distinct ends and some thickness to be drawn. */
    public boolean isRenderable() {
        return this.points.size() >= 2 && this.radius > 0.0D && this.points.getFirst().distanceTo(this.points.getLast()) > 1.0E-6D;
    }
}
