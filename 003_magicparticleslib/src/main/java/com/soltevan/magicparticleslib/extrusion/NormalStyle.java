package com.soltevan.magicparticleslib.extrusion;

/**
 * How the normals of a tube's side vertices are worked out.
 */
public enum NormalStyle {
    /** Straight out from the path, square to its direction at the ring. */
    PATH_EDGE
}
