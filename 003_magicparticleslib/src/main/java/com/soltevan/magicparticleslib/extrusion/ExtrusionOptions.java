/*
 * Carries the settings an extrusion is built with, filled in through a Builder that only code in
 * this package, such as Extrusion.options(), can create. The Builder starts from defaults, each
 * setter replaces one value and returns the builder for chaining, and build copies the current
 * values into a new record.
 */
package com.soltevan.magicparticleslib.extrusion;

/**
 * How {@link Extrusion} builds a mesh. {@code tubeSegments} must match the contour's point count.
 */
public record ExtrusionOptions(JoinStyle joinStyle, NormalStyle normalStyle, boolean capEnds, TextureCoordinateMode textureMode,
                               int tubeSegments) {
    /**
     * Defaults are angle joins, path-edge normals, no end caps, cylinder texture coordinates and 8
     * tube segments. The setters do no checking; a segment count that differs from the contour's
     * point count makes Extrusion.extrude throw IllegalArgumentException.
     */
    public static final class Builder {
        private JoinStyle joinStyle = JoinStyle.ANGLE;
        private NormalStyle normalStyle = NormalStyle.PATH_EDGE;
        private boolean capEnds;
        private TextureCoordinateMode textureMode = TextureCoordinateMode.VERTEX_CYLINDER;
        private int tubeSegments = 8;

        Builder() {
        }

        public Builder joinStyle(JoinStyle joinStyle) {
            this.joinStyle = joinStyle;
            return this;
        }

        public Builder normalStyle(NormalStyle normalStyle) {
            this.normalStyle = normalStyle;
            return this;
        }

        public Builder capEnds(boolean capEnds) {
            this.capEnds = capEnds;
            return this;
        }

        public Builder textureMode(TextureCoordinateMode textureMode) {
            this.textureMode = textureMode;
            return this;
        }

        public Builder tubeSegments(int tubeSegments) {
            this.tubeSegments = tubeSegments;
            return this;
        }

        public ExtrusionOptions build() {
            return new ExtrusionOptions(this.joinStyle, this.normalStyle, this.capEnds, this.textureMode, this.tubeSegments);
        }
    }
}
