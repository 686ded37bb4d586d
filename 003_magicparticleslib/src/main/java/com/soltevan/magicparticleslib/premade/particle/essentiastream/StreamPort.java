/*
 * Builds the two points where a stream meets a block face: an anchor and a clearance point, both
 * offset from the block centre along the face's outward normal. The nozzle and pane ports differ
 * only in their offsets. For example, a nozzle on the north face of block (0, 64, 0) has centre
 * (0.5, 64.5, 0.5) and normal (0, 0, -1), which gives an anchor at (0.5, 64.5, -0.05) and a
 * clearance point at (0.5, 64.5, -0.65).
 */
package com.soltevan.magicparticleslib.premade.particle.essentiastream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

/**
 * Position and clearance point for one end of an essentia stream.
 *
 * <p>{@link #anchor()} sits at the opening. {@link #clearance()} lies further out along the same direction.</p>
 */
public record StreamPort(Vec3 anchor, Vec3 clearance) {
    /**
     * Offsets are measured from the block centre, so 0.5 is the face itself; every constant here
     * lies beyond it, outside the block.
     */
    private static final double NOZZLE_ANCHOR_OFFSET = 0.55;
    private static final double NOZZLE_CLEARANCE_OFFSET = 1.15;
    private static final double PANE_ANCHOR_OFFSET = 0.64;
    private static final double PANE_CLEARANCE_OFFSET = 1.28;

    /**
     * Creates a port from explicit anchor and clearance points.
     */
    public static StreamPort of(Vec3 anchor, Vec3 clearance) {
        return new StreamPort(anchor, clearance);
    }

    /** Creates a nozzle port on the given face of a block. */
    public static StreamPort nozzle(BlockPos pos, Direction facing) {
        return onFace(pos, facing, NOZZLE_ANCHOR_OFFSET, NOZZLE_CLEARANCE_OFFSET);
    }

    /** Creates a pane port on the given face of a block. */
    public static StreamPort pane(BlockPos pos, Direction facing) {
        return onFace(pos, facing, PANE_ANCHOR_OFFSET, PANE_CLEARANCE_OFFSET);
    }

    /**
     * Both points share one normal, so the clearance point always sits further out along the same
     * line as the anchor.
     */
    private static StreamPort onFace(BlockPos pos, Direction facing, double anchorOffset, double clearanceOffset) {
        var centre = Vec3.atCenterOf(pos);
        var normal = Vec3.atLowerCornerOf(facing.getUnitVec3i());
        return new StreamPort(
                centre.add(normal.scale(anchorOffset)),
                centre.add(normal.scale(clearanceOffset)));
    }
}
