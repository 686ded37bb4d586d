/*
 * Holds an extruded tube's mesh as flat arrays and sends it to a vertex consumer. The nested
 * Builder appends vertices and quads into growing arrays, and build copies them to their exact
 * used length into a new mesh; Extrusion fills a Builder ring by ring. Vertex data is packed by
 * index: three doubles each of position and normal, two of texture coordinates and one colour, so
 * vertex i starts at 3i, 3i, 2i and i. Quads are stored as four consecutive vertex indices into
 * those arrays.
 */
package com.soltevan.magicparticleslib.extrusion;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Arrays;

import net.minecraft.world.phys.Vec3;

/**
 * The vertices of an extruded tube (position, normal, colour, texture coordinates) and its quads, four
 * vertex indices each.
 */
public final class ExtrusionMesh {
    /**
     * Built from a fresh Builder, so every array has length zero: no vertices and no quads;
     * Extrusion returns it for paths with fewer than two points.
     */
    public static final ExtrusionMesh EMPTY = new Builder().build();

    /**
     * x, y and z of vertex i sit at 3i to 3i+2; the normals array uses the same layout.
     */
    private final double[] positions;
    private final double[] normals;
    /**
     * u and v of vertex i sit at 2i and 2i+1.
     */
    private final double[] uvs;
    private final int[] colors;
    /**
     * Four vertex indices per quad, so quad q occupies 4q to 4q+3.
     */
    private final int[] quads;

    private ExtrusionMesh(double[] positions, double[] normals, double[] uvs, int[] colors, int[] quads) {
        this.positions = positions;
        this.normals = normals;
        this.uvs = uvs;
        this.colors = colors;
        this.quads = quads;
    }

    public boolean isEmpty() {
        // Empty means no quads; a mesh with vertices but no quads still counts as empty and emits
        // nothing.
        return this.quads.length == 0;
    }

    public int vertexCount() {
        // build trims the colour array to exactly one entry per vertex, so its length is the
        // vertex count.
        return this.colors.length;
    }

    public int quadCount() {
        return this.quads.length / 4;
    }

    public Vec3 position(int vertex) {
        return new Vec3(this.positions[3 * vertex], this.positions[3 * vertex + 1], this.positions[3 * vertex + 2]);
    }

    public Vec3 normal(int vertex) {
        return new Vec3(this.normals[3 * vertex], this.normals[3 * vertex + 1], this.normals[3 * vertex + 2]);
    }

    public double u(int vertex) {
        return this.uvs[2 * vertex];
    }

    public double v(int vertex) {
        return this.uvs[2 * vertex + 1];
    }

    public int color(int vertex) {
        return this.colors[vertex];
    }

    /** The indices of the four vertices of a quad. */
    public int[] quad(int quad) {
        // Returns a copy, so changing the result leaves the mesh untouched.
        return Arrays.copyOfRange(this.quads, 4 * quad, 4 * quad + 4);
    }

    /** Sends every quad's vertices, in order, to the consumer, with the given light and overlay. */
    public void emit(VertexConsumer consumer, PoseStack.Pose pose, int light, int overlay) {
        // Walks the index list rather than the vertices, so a vertex shared by neighbouring quads
        // is sent once for each quad that uses it; doubles are narrowed to float for the consumer.
        for (int vertex : this.quads) {
            consumer.addVertex(pose, (float) this.positions[3 * vertex], (float) this.positions[3 * vertex + 1], (float) this.positions[3 * vertex + 2])
                    .setColor(this.colors[vertex])
                    .setUv((float) this.uvs[2 * vertex], (float) this.uvs[2 * vertex + 1])
                    .setOverlay(overlay)
                    .setLight(light)
                    .setNormal(pose, (float) this.normals[3 * vertex], (float) this.normals[3 * vertex + 1], (float) this.normals[3 * vertex + 2]);
        }
    }

    /** Collects vertices and quads. */
    static final class Builder {
        private double[] positions = new double[0];
        private double[] normals = new double[0];
        private double[] uvs = new double[0];
        private int[] colors = new int[0];
        private int[] quads = new int[0];
        /**
         * Number of vertices written so far; the arrays may be longer than this.
         */
        private int vertices;
        /**
         * Number of quad indices written, four per quad, not the number of quads.
         */
        private int quadIndices;

        /** Adds a vertex and returns its index. */
        int vertex(Vec3 position, Vec3 normal, double u, double v, int color) {
            // The colour array's length is the vertex capacity; when it is full, every per-vertex
            // array grows together to double the count, at least 16. For example, the first vertex
            // sizes positions to 48 doubles and the 17th grows them to 96.
            if (this.vertices == this.colors.length) {
                int capacity = Math.max(16, this.vertices * 2);
                this.positions = Arrays.copyOf(this.positions, 3 * capacity);
                this.normals = Arrays.copyOf(this.normals, 3 * capacity);
                this.uvs = Arrays.copyOf(this.uvs, 2 * capacity);
                this.colors = Arrays.copyOf(this.colors, capacity);
            }
            int index = this.vertices++;
            this.positions[3 * index] = position.x;
            this.positions[3 * index + 1] = position.y;
            this.positions[3 * index + 2] = position.z;
            this.normals[3 * index] = normal.x;
            this.normals[3 * index + 1] = normal.y;
            this.normals[3 * index + 2] = normal.z;
            this.uvs[2 * index] = u;
            this.uvs[2 * index + 1] = v;
            this.colors[index] = color;
            return index;
        }

        void quad(int a, int b, int c, int d) {
            // Capacity and fill both stay multiples of four (16, 32, ...), so one full-array check
            // covers all four writes.
            if (this.quadIndices == this.quads.length)
                this.quads = Arrays.copyOf(this.quads, Math.max(16, this.quads.length * 2));
            this.quads[this.quadIndices++] = a;
            this.quads[this.quadIndices++] = b;
            this.quads[this.quadIndices++] = c;
            this.quads[this.quadIndices++] = d;
        }

        ExtrusionMesh build() {
            // Trims each array to its used length, which vertexCount and quadCount rely on, so the
            // mesh's arrays are separate from the builder's.
            return new ExtrusionMesh(Arrays.copyOf(this.positions, 3 * this.vertices), Arrays.copyOf(this.normals, 3 * this.vertices),
                    Arrays.copyOf(this.uvs, 2 * this.vertices), Arrays.copyOf(this.colors, this.vertices), Arrays.copyOf(this.quads, this.quadIndices));
        }
    }
}
