/*
 * Tests the electric arc in two layers. The shape generator is checked for fixed ends, a bound on
 * how far points stray from the straight line, output that repeats for the same arguments,
 * interpolation within a tick, and a zero-length arc that cannot be rendered. The particle is
 * checked for its NBT codec round trip, its halo being three times the core's radius, and its
 * render data ending once the particle dies.
 */
package com.soltevan.magicparticleslib.premade.particle.electricarc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ElectricArcTest {
    private static final Vec3 START = new Vec3(0, 0, 0);
    private static final Vec3 END = new Vec3(4, 0, 0);

    @Test
    void anArcJagsBetweenItsFixedEndsWithinItsBendAndRepeatsForTheSameSeedAndAge() {
        // Changing the fifth argument from 3 to 4 gives the next tick's shape, as the lines below
        // use; the last argument is the fraction of the tick.
        var shape = ElectricArcShapeGenerator.build(START, END, 2.0F, 7, 3, 0.0F);
        assertTrue(shape.isRenderable());
        assertEquals(START, shape.points().getFirst());
        assertEquals(END, shape.points().getLast());
        // The bound for a length of 4 and a bend of 2 limits every point's distance from the x
        // axis, the line between the two ends.
        double bend = ElectricArcShapeGenerator.maxLateralDisplacement(4.0, 2.0F);
        for (var point : shape.points())
            assertTrue(Math.hypot(point.y, point.z) <= bend + 1.0E-9);
        assertEquals(shape, ElectricArcShapeGenerator.build(START, END, 2.0F, 7, 3, 0.0F));
        assertNotEquals(shape, ElectricArcShapeGenerator.build(START, END, 2.0F, 7, 4, 0.0F));
        // Halfway through a tick the shape lies halfway between this tick's and the next one's.
        var next = ElectricArcShapeGenerator.build(START, END, 2.0F, 7, 4, 0.0F);
        var half = ElectricArcShapeGenerator.build(START, END, 2.0F, 7, 3, 0.5F);
        // Worked: point 5 at fraction 0.5 equals the midpoint of point 5 at ticks 3 and 4.
        assertEquals(0.0, half.points().get(5).distanceTo(shape.points().get(5).lerp(next.points().get(5), 0.5)), 1.0E-9);
        // When the start and end are the same, the shape is not renderable.
        assertFalse(ElectricArcShapeGenerator.build(START, START, 2.0F, 7, 3, 0.0F).isRenderable());
    }

    @Test
    void theParticleDrawsAHaloAroundAThinnerCoreUntilItsLifetimeEnds() {
        var options = new ElectricArcParticleOptions(END, 0x80C0FF, 2.0F, 7, 3);
        // Encoding to NBT and parsing back gives options equal to the original.
        assertEquals(options, ElectricArcParticleOptions.CODEC.codec().parse(NbtOps.INSTANCE,
                ElectricArcParticleOptions.CODEC.codec().encodeStart(NbtOps.INSTANCE, options).getOrThrow()).getOrThrow());

        var arc = new ElectricArcParticle(new ClientLevel(RegistryAccess.EMPTY), 0, 0, 0, options);
        var data = arc.renderData(0.0F);
        assertFalse(data.halo().isEmpty());
        // Vertex 0 lies on the first ring, at the ring's radius from the arc's start.
        assertEquals(3.0, data.halo().position(0).length() / data.core().position(0).length(), 0.01);
        for (int tick = 0; tick < 4; tick++)
            arc.tick();
        assertFalse(arc.isAlive());
        assertNull(arc.renderData(0.0F));
    }
}
