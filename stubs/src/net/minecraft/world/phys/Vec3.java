// Stand-in for Minecraft (host): a position or direction in 3D, with its vector arithmetic.
package net.minecraft.world.phys;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    /** Three numbers in a list. */
    public static final Codec<Vec3> CODEC = Codec.DOUBLE.listOf().comapFlatMap(
            list -> list.size() == 3 ? DataResult.success(new Vec3(list.get(0), list.get(1), list.get(2)))
                    : DataResult.error(() -> "Expected 3 coordinates, got " + list.size()),
            vec -> List.of(vec.x, vec.y, vec.z));
    public static final StreamCodec<FriendlyByteBuf, Vec3> STREAM_CODEC = StreamCodec.of(
            (buffer, vec) -> buffer.writeDouble(vec.x).writeDouble(vec.y).writeDouble(vec.z),
            buffer -> new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()));

    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vec3 atLowerCornerOf(Vec3i pos) {
        return new Vec3(pos.getX(), pos.getY(), pos.getZ());
    }

    public static Vec3 atCenterOf(BlockPos pos) {
        return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }

    public double x() {
        return this.x;
    }

    public double y() {
        return this.y;
    }

    public double z() {
        return this.z;
    }

    public Vec3 add(Vec3 other) {
        return new Vec3(this.x + other.x, this.y + other.y, this.z + other.z);
    }

    public Vec3 add(double x, double y, double z) {
        return new Vec3(this.x + x, this.y + y, this.z + z);
    }

    public Vec3 subtract(Vec3 other) {
        return new Vec3(this.x - other.x, this.y - other.y, this.z - other.z);
    }

    public Vec3 reverse() {
        return this.scale(-1.0D);
    }

    public Vec3 scale(double factor) {
        return new Vec3(this.x * factor, this.y * factor, this.z * factor);
    }

    public double dot(Vec3 other) {
        return this.x * other.x + this.y * other.y + this.z * other.z;
    }

    public Vec3 cross(Vec3 other) {
        return new Vec3(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
    }

    public double lengthSqr() {
        return this.dot(this);
    }

    public double length() {
        return Math.sqrt(this.lengthSqr());
    }

    public double distanceTo(Vec3 other) {
        return this.subtract(other).length();
    }

    /** The unit vector in this direction; a vector too short to have one gives zero. */
    public Vec3 normalize() {
        double length = this.length();
        return length < 1.0E-5 ? ZERO : this.scale(1 / length);
    }

    public Vec3 lerp(Vec3 to, double delta) {
        return new Vec3(this.x + (to.x - this.x) * delta, this.y + (to.y - this.y) * delta, this.z + (to.z - this.z) * delta);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3 other && Double.compare(this.x, other.x) == 0 && Double.compare(this.y, other.y) == 0
                && Double.compare(this.z, other.z) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.x, this.y, this.z);
    }

    @Override
    public String toString() {
        return "(" + this.x + ", " + this.y + ", " + this.z + ")";
    }
}
