package com.soltevan.magicparticleslib.extrusion;

/**
 * How texture coordinates are laid on a tube.
 */
public enum TextureCoordinateMode {
    /** U runs once around each ring (0 to 1, the seam doubled); V is each path point's own. */
    VERTEX_CYLINDER
}
