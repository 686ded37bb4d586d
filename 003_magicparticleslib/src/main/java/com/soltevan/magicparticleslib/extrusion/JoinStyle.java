package com.soltevan.magicparticleslib.extrusion;

/**
 * How a ring sits where the path bends.
 */
public enum JoinStyle {
    /** The ring lies across the average of the incoming and outgoing directions, halving the angle. */
    ANGLE
}
