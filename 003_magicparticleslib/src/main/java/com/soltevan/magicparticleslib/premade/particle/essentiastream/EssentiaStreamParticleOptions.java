/*
 * Holds and sanitizes every parameter of an essentia stream, with the canonical constructor
 * clamping each field, so the of() factories, the fluent Builder, the map codec and the
 * hand-written stream codec all end up with values in the same ranges. The map codec is split into
 * two halves joined by mapPair. The stream codec writes fields in a fixed order and bounds list
 * counts against caps and readable bytes before allocating. The Builder turns optional source and
 * target ports into endpoints plus clearance waypoints and shifts twirl indices to match.
 * routeLength and straightFlightTicks derive a flight duration from the route expanded by
 * EssentiaStreamRoute.
 */
package com.soltevan.magicparticleslib.premade.particle.essentiastream;

import com.soltevan.magicparticleslib.registry.ParticleTypeRegistry;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.handler.codec.DecoderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.NonNull;

/**
 * Payload for essentia-stream particles.
 *
 * <p>A stream flies from {@link #from()} to {@link #to()}, passing through the optional {@link #waypoints()} in order.
 * {@link #launchDirection()} and {@link #twirls()} further shape the route. All values are sanitized on construction,
 * so direct construction, the map codec and the stream codec all agree.
 *
 * @param from            world point the stream starts at
 * @param to              world point the stream flies to
 * @param color           RGB tint; masked to 24 bits on construction
 * @param seed            stream seed; each spawn chooses a fresh value by default
 * @param radius          base stream radius in world units; never negative
 * @param extend          non-negative extension value
 * @param verticalBoost   vertical boost, clamped to [-20, 20]
 * @param waypoints       interior control points between {@link #from()} and {@link #to()}; at most
 *                        {@link #MAX_WAYPOINTS}
 * @param launchDirection optional initial direction at the source
 * @param length          clamped to [1, 400]
 * @param speed           cruise speed in blocks per second (clamped to [0.25, 20]; default 1.25)
 * @param waypointReach   waypoint reach, clamped to [0.01, 4] (default 0.4)
 * @param legStiffness    leg stiffness, clamped to [0, 1] (default 0)
 * @param maxBodyTicks    clamped to [0, 400] (default 0)
 * @param twirls          loops along the route; at most {@link #MAX_TWIRLS}
 * @param key             optional grouping key
 * @param cornerRadius    corner radius, clamped to [0, 4] (default 0)
 * @param anchorTail      whether the tail is anchored (default false)
 */
public record EssentiaStreamParticleOptions(Vec3 from, Vec3 to, int color, int seed, float radius, int extend,
                                            float verticalBoost, List<Vec3> waypoints,
                                            Optional<Vec3> launchDirection,
                                            int length, float speed,
                                            float waypointReach, float legStiffness,
                                            int maxBodyTicks, List<Twirl> twirls, Optional<String> key,
                                            float cornerRadius, boolean anchorTail) implements ParticleOptions {
    /** Default corner radius. */
    public static final float DEFAULT_CORNER_RADIUS = 0F;
    /** Largest accepted corner radius. */
    public static final float MAX_CORNER_RADIUS = 4F;
    /**
     * Radius used by the three-argument of() and as the Builder's starting value.
     */
    public static final float DEFAULT_RADIUS = 0.15F;
    /**
     * Extend used by the three-argument of() and as the Builder's starting value.
     */
    public static final int DEFAULT_EXTEND = 0;
    /**
     * Vertical boost passed by every of() factory and used as the Builder's starting value; zero
     * means no boost.
     */
    public static final float DEFAULT_VERTICAL_BOOST = 0F;
    /** Default length. */
    public static final int DEFAULT_LENGTH = 20;
    /** Lowest accepted length after the construction clamp. */
    public static final int MIN_LENGTH = 1;
    /** Highest accepted length after the construction clamp. */
    public static final int MAX_LENGTH = 400;
    /** Default cruise speed. */
    public static final float DEFAULT_SPEED = 1.25F;
    /** Lowest cruise speed; lower values are clamped up. */
    public static final float MIN_SPEED = 0.25F;
    /** Highest cruise speed; higher values are clamped down. */
    public static final float MAX_SPEED = 20.0F;
    /** Default waypoint reach. */
    public static final float DEFAULT_WAYPOINT_REACH = 0.4F;
    /** Smallest accepted waypoint reach. */
    public static final float MIN_WAYPOINT_REACH = 0.01F;
    /** Largest accepted waypoint reach. */
    public static final float MAX_WAYPOINT_REACH = 4.0F;
    /** Default leg stiffness. */
    public static final float DEFAULT_LEG_STIFFNESS = 0F;
    /**
     * Upper bound of the leg stiffness clamp; the lower bound is 0.
     */
    public static final float MAX_LEG_STIFFNESS = 1F;
    /** Default max body ticks. */
    public static final int DEFAULT_MAX_BODY_TICKS = 0;
    /**
     * Converts speed in blocks per second to blocks per tick in straightFlightTicks(); e.g. the
     * default 1.25 gives 0.0625 blocks per tick.
     */
    public static final int TICKS_PER_SECOND = 20;
    /** Source-to-target distance below which the builder skips port clearances. */
    public static final double SHORT_ROUTE_DISTANCE = 1.75;
    /** Safety cap on interior control points. */
    public static final int MAX_WAYPOINTS = 512;
    /** Safety cap on twirls. */
    public static final int MAX_TWIRLS = 64;

    /**
     * A loop along the route.
     *
     * @param index   number of builder waypoints (plus the exit clearance, if any) placed before the loop
     * @param center  loop center
     * @param radius  loop radius in world units, clamped to [0.01, 4]
     * @param turns   signed loop revolutions, clamped to [-16, 16]
     * @param startY  height offset at the loop's start
     * @param endY    height offset at the loop's end
     */
    public record Twirl(int index, Vec3 center, float radius, float turns, float startY, float endY) {
        /**
         * Sanitizes every field, so twirls from the codec, the stream decoder or the Builder all
         * hold the same ranges; a negative index becomes 0 and a null center becomes the origin.
         * NaN needs its own checks because Math.clamp returns NaN for a NaN value.
         */
        public Twirl {
            index = Math.max(0, index);
            center = center == null ? Vec3.ZERO : center;
            // Keep the loop radius bounded; NaN falls back to the minimum.
            radius = Float.isNaN(radius) ? EssentiaStreamRoute.MIN_TWIRL_RADIUS
                    : Math.clamp(radius, EssentiaStreamRoute.MIN_TWIRL_RADIUS, EssentiaStreamRoute.MAX_TWIRL_RADIUS);
            // Bound the winding; NaN becomes no turn.
            turns = Float.isNaN(turns) ? 0f : Math.clamp(turns, -EssentiaStreamRoute.MAX_TWIRL_TURNS, EssentiaStreamRoute.MAX_TWIRL_TURNS);
            // Height offsets have no range clamp; only NaN is replaced with zero.
            startY = Float.isNaN(startY) ? 0f : startY;
            endY = Float.isNaN(endY) ? 0f : endY;
        }
    }

    /**
     * Every construction path, including both codecs, the factories and the Builder, passes
     * through here, so these lines are the one place ranges are enforced. Infinities are clamped
     * like any out-of-range value, while NaN is checked separately because Math.clamp passes it
     * through unchanged.
     */
    public EssentiaStreamParticleOptions {
        // Null endpoints become the origin instead of failing later in route math.
        from = from == null ? Vec3.ZERO : from;
        to = to == null ? Vec3.ZERO : to;
        // Keep only the 24 RGB bits.
        color &= 0xFFFFFF;
        // Negative or NaN radius has no valid interpretation and becomes zero.
        radius = Math.max(0F, Float.isNaN(radius) ? 0F : radius);
        // Extend cannot be negative.
        extend = Math.max(0, extend);
        // Bound the vertical boost; NaN becomes none.
        verticalBoost = Float.isNaN(verticalBoost) ? 0F : Math.clamp(verticalBoost, -20F, 20F);
        // Null becomes an empty list and points past MAX_WAYPOINTS are dropped; the result is an
        // immutable copy, so later changes to the caller's list do not reach this record, and a
        // null element makes List.copyOf throw.
        waypoints = clampList(waypoints, MAX_WAYPOINTS);
        // Null optionals become empty, so the accessor never returns null.
        launchDirection = launchDirection == null ? Optional.empty() : launchDirection;
        // length is an int, so no NaN case exists; e.g. 0 becomes 1 and 1000 becomes 400.
        length = Math.clamp(length, MIN_LENGTH, MAX_LENGTH);
        // Clamp so a zero or negative cruise speed can never reach the division in straightFlightTicks().
        speed = Float.isNaN(speed) ? DEFAULT_SPEED : Math.clamp(speed, MIN_SPEED, MAX_SPEED);
        // NaN falls back to the default rather than a bound; e.g. NaN gives 0.4 while 10 gives 4.
        waypointReach = Float.isNaN(waypointReach) ? DEFAULT_WAYPOINT_REACH
                : Math.clamp(waypointReach, MIN_WAYPOINT_REACH, MAX_WAYPOINT_REACH);
        // Leg stiffness ends in [0, 1]; NaN gives the default 0.
        legStiffness = Float.isNaN(legStiffness) ? DEFAULT_LEG_STIFFNESS : Math.clamp(legStiffness, 0F, MAX_LEG_STIFFNESS);
        // maxBodyTicks reuses MAX_LENGTH as its ceiling, so it ends in [0, 400].
        maxBodyTicks = Math.clamp(maxBodyTicks, 0, MAX_LENGTH);
        // Twirls beyond MAX_TWIRLS are dropped from the end, keeping the first 64 in order.
        twirls = clampList(twirls, MAX_TWIRLS);
        // Same null-to-empty rule as launchDirection, so key() never returns null.
        key = key == null ? Optional.empty() : key;
        // Corner radius ends in [0, 4]; NaN gives the default 0.
        cornerRadius = Float.isNaN(cornerRadius) ? DEFAULT_CORNER_RADIUS : Math.clamp(cornerRadius, 0F, MAX_CORNER_RADIUS);
    }

    /** Constructor with default shaping fields, no twirls, no key and no tail anchor. */
    public EssentiaStreamParticleOptions(Vec3 from, Vec3 to, int color, int seed, float radius, int extend,
            float verticalBoost, List<Vec3> waypoints, Optional<Vec3> launchDirection,
            int length, float speed) {
        // The delegated values still pass through the canonical clamps, so e.g. a speed of 0 given
        // here is stored as 0.25.
        this(from, to, color, seed, radius, extend, verticalBoost, waypoints, launchDirection, length, speed,
                DEFAULT_WAYPOINT_REACH, DEFAULT_LEG_STIFFNESS, DEFAULT_MAX_BODY_TICKS, List.of(), Optional.empty(),
                DEFAULT_CORNER_RADIUS, false);
    }

    /**
     * Only index is optional (default 0); center, radius, turns and both heights must be present,
     * and decoded values go through the Twirl constructor's clamps.
     */
    private static final Codec<Twirl> TWIRL_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("index", 0).forGetter(Twirl::index),
            Vec3.CODEC.fieldOf("center").forGetter(Twirl::center),
            Codec.FLOAT.fieldOf("radius").forGetter(Twirl::radius),
            Codec.FLOAT.fieldOf("turns").forGetter(Twirl::turns),
            Codec.FLOAT.fieldOf("startY").forGetter(Twirl::startY),
            Codec.FLOAT.fieldOf("endY").forGetter(Twirl::endY)
    ).apply(instance, Twirl::new));

    /** The core stream fields; split because one RecordCodecBuilder has a 16-field ceiling. */
    private record CoreCodecFields(Vec3 from, Vec3 to, int color, int seed, float radius, int extend,
                                   float verticalBoost, List<Vec3> waypoints) {
    }

    /** Curve-shaping fields. */
    private record ShapeCodecFields(Optional<Vec3> launchDirection, int length, float speed,
                                    float waypointReach, float legStiffness, int maxBodyTicks,
                                    List<Twirl> twirls, Optional<String> key, float cornerRadius,
                                    boolean anchorTail) {
    }

    // Map codecs for the two field halves, joined by CODEC.
    private static final MapCodec<CoreCodecFields> CORE_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Vec3.CODEC.fieldOf("from").forGetter(CoreCodecFields::from),
            Vec3.CODEC.fieldOf("to").forGetter(CoreCodecFields::to),
            Codec.INT.fieldOf("color").forGetter(CoreCodecFields::color),
            Codec.INT.fieldOf("seed").forGetter(CoreCodecFields::seed),
            Codec.FLOAT.fieldOf("radius").forGetter(CoreCodecFields::radius),
            Codec.INT.fieldOf("extend").forGetter(CoreCodecFields::extend),
            Codec.FLOAT.fieldOf("verticalBoost").forGetter(CoreCodecFields::verticalBoost),
            Vec3.CODEC.listOf().optionalFieldOf("waypoints", List.of()).forGetter(CoreCodecFields::waypoints)
    ).apply(instance, CoreCodecFields::new));

    /**
     * Every shaping field is optional and falls back to the same default constants the Builder
     * starts with, so a map holding only the core keys decodes to a default-shaped stream;
     * launchDirection and key stay empty when absent.
     */
    private static final MapCodec<ShapeCodecFields> SHAPE_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Vec3.CODEC.optionalFieldOf("launchDirection").forGetter(ShapeCodecFields::launchDirection),
            Codec.INT.optionalFieldOf("length", DEFAULT_LENGTH).forGetter(ShapeCodecFields::length),
            Codec.FLOAT.optionalFieldOf("speed", DEFAULT_SPEED).forGetter(ShapeCodecFields::speed),
            Codec.FLOAT.optionalFieldOf("waypointReach", DEFAULT_WAYPOINT_REACH).forGetter(ShapeCodecFields::waypointReach),
            Codec.FLOAT.optionalFieldOf("legStiffness", DEFAULT_LEG_STIFFNESS).forGetter(ShapeCodecFields::legStiffness),
            Codec.INT.optionalFieldOf("maxBodyTicks", DEFAULT_MAX_BODY_TICKS).forGetter(ShapeCodecFields::maxBodyTicks),
            TWIRL_CODEC.listOf().optionalFieldOf("twirls", List.of()).forGetter(ShapeCodecFields::twirls),
            Codec.STRING.optionalFieldOf("key").forGetter(ShapeCodecFields::key),
            Codec.FLOAT.optionalFieldOf("cornerRadius", DEFAULT_CORNER_RADIUS).forGetter(ShapeCodecFields::cornerRadius),
            Codec.BOOL.optionalFieldOf("anchorTail", false).forGetter(ShapeCodecFields::anchorTail)
    ).apply(instance, ShapeCodecFields::new));

    /**
     * mapPair keeps both halves' keys flat in one map. Decoding rebuilds the record through the
     * canonical constructor and so applies its clamps, while encoding splits an already sanitized
     * record back into the two halves.
     */
    public static final MapCodec<EssentiaStreamParticleOptions> CODEC = Codec.mapPair(CORE_CODEC, SHAPE_CODEC)
            .xmap(pair -> new EssentiaStreamParticleOptions(pair.getFirst().from(), pair.getFirst().to(), pair.getFirst().color(),
                            pair.getFirst().seed(), pair.getFirst().radius(), pair.getFirst().extend(),
                            pair.getFirst().verticalBoost(), pair.getFirst().waypoints(), pair.getSecond().launchDirection(),
                            pair.getSecond().length(), pair.getSecond().speed(), pair.getSecond().waypointReach(),
                            pair.getSecond().legStiffness(), pair.getSecond().maxBodyTicks(), pair.getSecond().twirls(),
                            pair.getSecond().key(), pair.getSecond().cornerRadius(), pair.getSecond().anchorTail()),
                    options -> Pair.of(
                            new CoreCodecFields(options.from(), options.to(), options.color(), options.seed(),
                                    options.radius(), options.extend(), options.verticalBoost(), options.waypoints()),
                            new ShapeCodecFields(options.launchDirection(), options.length(), options.speed(),
                                    options.waypointReach(), options.legStiffness(), options.maxBodyTicks(),
                                    options.twirls(), options.key(), options.cornerRadius(), options.anchorTail())));

    /**
     * The wire format carries no field names, so encode and decode must list the fields in exactly
     * the same order with the same codec for each.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, EssentiaStreamParticleOptions> STREAM_CODEC = StreamCodec.of(
            EssentiaStreamParticleOptions::encode,
            EssentiaStreamParticleOptions::decode
    );

    /**
     * Starts a stream builder for descriptive source/destination construction.
     *
     * @param color RGB tint (masked to 24 bits)
     */
    public static Builder builder(int color) {
        // color is stored as given; the 24-bit mask is applied when build() calls the record
        // constructor.
        return new Builder(color);
    }

    /** A stream from {@code from} to {@code to} with default radius and extend. */
    public static EssentiaStreamParticleOptions of(Vec3 from, Vec3 to, int color) {
        // The of() overloads chain, each filling in one more default, until the last one calls the
        // eleven-argument constructor.
        return of(from, to, color, DEFAULT_RADIUS, DEFAULT_EXTEND);
    }

    /** Stream with explicit radius and extend at default length and speed. */
    public static EssentiaStreamParticleOptions of(Vec3 from, Vec3 to, int color, float radius, int extend) {
        // Passes DEFAULT_LENGTH and lets the next overload supply the speed.
        return of(from, to, color, radius, extend, DEFAULT_LENGTH);
    }

    /** Stream with an explicit length at default speed. */
    public static EssentiaStreamParticleOptions of(Vec3 from, Vec3 to, int color, float radius, int extend, int length) {
        // Passes DEFAULT_SPEED to the overload that also picks the random seed.
        return of(from, to, color, radius, extend, length, DEFAULT_SPEED);
    }

    /** Stream with explicit length and cruise speed. */
    public static EssentiaStreamParticleOptions of(Vec3 from, Vec3 to, int color, float radius, int extend, int length,
            float speed) {
        // Fresh random seed per stream.
        return new EssentiaStreamParticleOptions(from, to, color, RandomSource.create().nextInt(), radius, extend,
                DEFAULT_VERTICAL_BOOST, List.of(), Optional.empty(), length, speed);
    }

    /** Length of the expanded route through the waypoints and twirls between the endpoints. */
    public double routeLength() {
        // Expands the endpoints, waypoints and twirls with the corner radius, then measures the
        // expanded path; the record stores no result, so each call expands the route again.
        return EssentiaStreamRoute.length(EssentiaStreamRoute.expand(
                from, waypoints, twirls, to, cornerRadius));
    }

    /** Ticks needed to cover the route at the cruise speed. */
    public int straightFlightTicks() {
        // Float speed divided by the int 20 gives blocks per tick; the speed clamp keeps this at
        // least 0.25 / 20 = 0.0125, so the next line never divides by zero.
        double cruisePerTick = speed / TICKS_PER_SECOND;
        // Rounds up so a partial final tick still counts; e.g. a 10-block route at 1.25 blocks per
        // second needs 10 / 0.0625 = 160 ticks, and 10.01 blocks needs 161.
        return (int) Math.ceil(routeLength() / cruisePerTick);
    }

    @Override
    public @NonNull ParticleType<EssentiaStreamParticleOptions> getType() {
        // Looks the type up from the registry entry on each call; the record holds no reference to
        // it.
        return ParticleTypeRegistry.ESSENTIA_STREAM.get();
    }

    /**
     * Writes a fixed sequence that decode reads back step for step; lists are prefixed by a varint
     * count and optionals by a presence flag.
     */
    private static void encode(RegistryFriendlyByteBuf buf, EssentiaStreamParticleOptions value) {
        Vec3.STREAM_CODEC.encode(buf, value.from());
        Vec3.STREAM_CODEC.encode(buf, value.to());
        // Color uses a fixed four-byte int while seed uses a varint, so a negative seed, common
        // for random ints, takes five bytes; decode must use the same codec for each.
        ByteBufCodecs.INT.encode(buf, value.color());
        ByteBufCodecs.VAR_INT.encode(buf, value.seed());
        ByteBufCodecs.FLOAT.encode(buf, value.radius());
        ByteBufCodecs.VAR_INT.encode(buf, value.extend());
        ByteBufCodecs.FLOAT.encode(buf, value.verticalBoost());

        // The count goes first so decode can check it and size its list before reading any point.
        buf.writeVarInt(value.waypoints().size());
        for (Vec3 waypoint : value.waypoints()) {
            Vec3.STREAM_CODEC.encode(buf, waypoint);
        }

        // Presence flag first; the vector follows only when it is present.
        buf.writeBoolean(value.launchDirection().isPresent());
        value.launchDirection().ifPresent(launchDirection -> Vec3.STREAM_CODEC.encode(buf, launchDirection));
        ByteBufCodecs.VAR_INT.encode(buf, value.length());
        ByteBufCodecs.FLOAT.encode(buf, value.speed());
        ByteBufCodecs.FLOAT.encode(buf, value.waypointReach());
        ByteBufCodecs.FLOAT.encode(buf, value.legStiffness());
        ByteBufCodecs.VAR_INT.encode(buf, value.maxBodyTicks());
        // Each twirl is written as index, center, radius, turns, startY, endY, which is the order
        // decode passes to the Twirl constructor.
        buf.writeVarInt(value.twirls().size());
        for (Twirl twirl : value.twirls()) {
            ByteBufCodecs.VAR_INT.encode(buf, twirl.index());
            Vec3.STREAM_CODEC.encode(buf, twirl.center());
            ByteBufCodecs.FLOAT.encode(buf, twirl.radius());
            ByteBufCodecs.FLOAT.encode(buf, twirl.turns());
            ByteBufCodecs.FLOAT.encode(buf, twirl.startY());
            ByteBufCodecs.FLOAT.encode(buf, twirl.endY());
        }
        // Presence flag first; the string follows only when a key is set.
        buf.writeBoolean(value.key().isPresent());
        value.key().ifPresent(buf::writeUtf);
        ByteBufCodecs.FLOAT.encode(buf, value.cornerRadius());
        buf.writeBoolean(value.anchorTail());
    }

    /**
     * Reads exactly the sequence encode writes. The final constructor call applies the same clamps
     * as direct construction, so out-of-range scalar values are corrected rather than rejected,
     * while bad list counts are rejected by readBoundedCount.
     */
    private static EssentiaStreamParticleOptions decode(RegistryFriendlyByteBuf buf) {
        Vec3 from = Vec3.STREAM_CODEC.decode(buf);
        Vec3 to = Vec3.STREAM_CODEC.decode(buf);
        // Color arrives unmasked; the constructor's mask drops any high bits.
        int color = ByteBufCodecs.INT.decode(buf);
        int seed = ByteBufCodecs.VAR_INT.decode(buf);
        float radius = ByteBufCodecs.FLOAT.decode(buf);
        int extend = ByteBufCodecs.VAR_INT.decode(buf);
        float verticalBoost = ByteBufCodecs.FLOAT.decode(buf);

        // The wire may carry at most MAX_WAYPOINTS points of 3 doubles (24 bytes) each, so check the buffer can
        // actually hold the declared count before allocating.
        int waypointCount = readBoundedCount(buf, MAX_WAYPOINTS, VEC3_WIRE_BYTES, "waypoints");
        // Sized from the validated count, which is at most MAX_WAYPOINTS.
        List<Vec3> waypoints = new ArrayList<>(waypointCount);
        for (int i = 0; i < waypointCount; i++) {
            waypoints.add(Vec3.STREAM_CODEC.decode(buf));
        }

        // A true flag means a Vec3 follows; false means nothing is read for this field.
        Optional<Vec3> launchDirection = buf.readBoolean()
                ? Optional.of(Vec3.STREAM_CODEC.decode(buf))
                : Optional.empty();
        int length = ByteBufCodecs.VAR_INT.decode(buf);
        float speed = ByteBufCodecs.FLOAT.decode(buf);
        float waypointReach = ByteBufCodecs.FLOAT.decode(buf);
        float legStiffness = ByteBufCodecs.FLOAT.decode(buf);
        int maxBodyTicks = ByteBufCodecs.VAR_INT.decode(buf);
        // Bounded with the smallest possible twirl size of 41 bytes: a one-byte varint index, 24
        // bytes of center and 16 bytes of floats.
        int twirlCount = readBoundedCount(buf, MAX_TWIRLS, MIN_TWIRL_WIRE_BYTES, "twirls");
        List<Twirl> twirls = new ArrayList<>(twirlCount);
        for (int i = 0; i < twirlCount; i++) {
            // Java evaluates arguments left to right, so the six reads happen in the same order
            // encode wrote them.
            twirls.add(new Twirl(ByteBufCodecs.VAR_INT.decode(buf), Vec3.STREAM_CODEC.decode(buf),
                    ByteBufCodecs.FLOAT.decode(buf), ByteBufCodecs.FLOAT.decode(buf),
                    ByteBufCodecs.FLOAT.decode(buf), ByteBufCodecs.FLOAT.decode(buf)));
        }
        // The string is read only when the presence flag is true.
        Optional<String> key = buf.readBoolean() ? Optional.of(buf.readUtf()) : Optional.empty();
        float cornerRadius = ByteBufCodecs.FLOAT.decode(buf);
        boolean anchorTail = buf.readBoolean();
        // The decoded lists pass through clampList, which replaces them with immutable copies.
        return new EssentiaStreamParticleOptions(from, to, color, seed, radius, extend, verticalBoost, waypoints,
                launchDirection, length, speed, waypointReach, legStiffness, maxBodyTicks, twirls, key,
                cornerRadius, anchorTail);
    }

    /** Immutable copy holding at most {@code max} elements; {@code null} becomes an empty list. */
    private static <T> List<T> clampList(List<T> list, int max) {
        // Null means no elements rather than an error.
        if (list == null) {
            return List.of();
        }
        // Over the cap, only the first max elements are kept; e.g. 600 waypoints keep indices 0 to
        // 511. Both branches return an unmodifiable copy.
        return list.size() > max ? List.copyOf(list.subList(0, max)) : List.copyOf(list);
    }

    /** One Vec3 (24 bytes) on the wire. */
    private static final int VEC3_WIRE_BYTES = 3 * Double.BYTES;

    /** Minimum wire bytes per {@link Twirl}: varint index + one Vec3 + four floats. */
    private static final int MIN_TWIRL_WIRE_BYTES = 1 + VEC3_WIRE_BYTES + 4 * Float.BYTES;

    /**
     * Reads a collection element count and fails before allocation unless the buffer can structurally contain that
     * many smallest-size elements. The decoded particle still clamps or validates the semantic range afterward.
     */
    private static int readBoundedCount(RegistryFriendlyByteBuf buf, int max, int minBytesPerElement, String what) {
        // The count is read before any element so it can be checked first.
        int count = buf.readVarInt();
        // Rejects negative counts and counts over the cap before the buffer-size check.
        if (count < 0 || count > max) {
            throw new DecoderException("Invalid " + what + " count " + count + " (max " + max + ")");
        }
        // Each element needs at least minBytesPerElement bytes, so this is the largest count the
        // remaining bytes could hold; e.g. 100 readable bytes at 24 bytes per Vec3 allow 4
        // waypoints.
        int maxAffordable = buf.readableBytes() / minBytesPerElement;
        // Throwing here, before the caller allocates its list, stops a large declared count from
        // reserving memory the buffer cannot back.
        if (count > maxAffordable) {
            throw new DecoderException(what + " count " + count + " exceeds readable buffer bytes ("
                    + buf.readableBytes() + ")");
        }
        return count;
    }

    /** Fluent builder that can route a stream through source and target port clearances. */
    public static final class Builder {
        /**
         * Stored raw; masked only when build() calls the record constructor.
         */
        private final int color;
        /**
         * Interior points in call order; build() places them after any exit clearance and before
         * any entry clearance.
         */
        private final List<Vec3> via = new ArrayList<>();
        /**
         * Each twirl paired with the via count at the time it was added; build() turns that count
         * into the final index.
         */
        private final List<PendingTwirl> twirls = new ArrayList<>();
        private Vec3 from = Vec3.ZERO;
        private Vec3 to = Vec3.ZERO;
        /**
         * Optional ports; when set, build() uses the port's anchor as the endpoint and may add its
         * clearance as a waypoint.
         */
        private StreamPort exit, entry;
        /**
         * Null means no explicit direction, which lets build() derive one from the exit port.
         */
        private Vec3 launchDirection;
        /**
         * Boxed so null can mean no seed chosen, in which case build() picks a random one.
         */
        private Integer seed;
        private float radius = DEFAULT_RADIUS;
        private int extend = DEFAULT_EXTEND;
        private float verticalBoost = DEFAULT_VERTICAL_BOOST;
        private int length = DEFAULT_LENGTH;
        private float speed = DEFAULT_SPEED;
        private float waypointReach = DEFAULT_WAYPOINT_REACH;
        private float legStiffness = DEFAULT_LEG_STIFFNESS;
        private int maxBodyTicks = DEFAULT_MAX_BODY_TICKS;
        private String key;
        private float cornerRadius = DEFAULT_CORNER_RADIUS;
        private boolean anchorTail;

        private Builder(int color) {
            this.color = color;
        }

        /** Fixed source; clears any exit port. */
        public Builder from(Vec3 from) {
            // Setting a fixed source discards an earlier exit port.
            this.from = from;
            this.exit = null;
            return this;
        }

        /** Source port; its anchor replaces the source and its clearance becomes the first waypoint. */
        public Builder exit(StreamPort exit) {
            // Does not reset from; build() prefers the port's anchor whenever a port is set, so
            // only a later from() call switches back to a fixed source.
            this.exit = exit;
            return this;
        }

        /** Fixed target; clears any entry port. */
        public Builder to(Vec3 to) {
            // Setting a fixed target discards an earlier entry port.
            this.to = to;
            this.entry = null;
            return this;
        }

        /** Target port; its anchor replaces the target and its clearance becomes the last waypoint. */
        public Builder entry(StreamPort entry) {
            // Does not reset to; build() prefers the port's anchor whenever a port is set.
            this.entry = entry;
            return this;
        }

        public Builder via(Vec3 point) {
            // Points keep their call order in the final waypoint list.
            via.add(point);
            return this;
        }

        public Builder twirl(Vec3 center, float radius, float turns, float startY, float endY) {
            // Captures how many via points precede the twirl, so its place on the route follows
            // call order; the 0 index is replaced in build(). The Twirl constructor already clamps
            // radius and turns here. E.g. via(a).twirl(...) records a count of 1.
            twirls.add(new PendingTwirl(via.size(), new Twirl(0, center, radius, turns, startY, endY)));
            return this;
        }

        public Builder launchDirection(Vec3 direction) {
            this.launchDirection = direction;
            return this;
        }

        /**
         * Overrides the random seed build() would otherwise pick.
         */
        public Builder seed(int seed) {
            this.seed = seed;
            return this;
        }

        public Builder radius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder extend(int extend) {
            this.extend = extend;
            return this;
        }

        public Builder verticalBoost(float verticalBoost) {
            this.verticalBoost = verticalBoost;
            return this;
        }

        public Builder length(int length) {
            this.length = length;
            return this;
        }

        public Builder speed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder waypointReach(float waypointReach) {
            this.waypointReach = waypointReach;
            return this;
        }

        public Builder legStiffness(float legStiffness) {
            this.legStiffness = legStiffness;
            return this;
        }

        public Builder maxBodyTicks(int maxBodyTicks) {
            this.maxBodyTicks = maxBodyTicks;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder cornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder anchorTail(boolean anchorTail) {
            this.anchorTail = anchorTail;
            return this;
        }

        /**
         * Setter values are not validated until the constructor runs here. No builder state is
         * changed, so the same Builder can be built more than once.
         */
        public EssentiaStreamParticleOptions build() {
            // Short routes skip the port clearances. Otherwise the exit clearance leads the waypoints, which shifts
            // every twirl index by one, and the entry clearance ends them.
            Vec3 resolvedFrom = exit == null ? from : exit.anchor();
            // Ports decide the endpoints before the distance test, so the short-route check
            // measures anchor to anchor.
            Vec3 resolvedTo = entry == null ? to : entry.anchor();
            // E.g. anchors 1.5 blocks apart count as direct and get no clearances, while anchors 2
            // blocks apart get them.
            boolean direct = resolvedFrom.distanceTo(resolvedTo) < SHORT_ROUTE_DISTANCE;
            List<Vec3> resolvedVia = new ArrayList<>();
            // An explicit launch direction takes precedence over one derived from the exit port.
            Optional<Vec3> resolvedLaunch = Optional.ofNullable(launchDirection);
            int twirlOffset = 0;
            if (!direct && exit != null) {
                resolvedVia.add(exit.clearance());
                // Builder twirl counts include only via points, so each twirl is shifted past the
                // leading clearance.
                twirlOffset = 1;
                if (resolvedLaunch.isEmpty()) {
                    // The derived direction runs from the anchor to its clearance and is not
                    // normalized; e.g. anchor (0, 0, 0) with clearance (0, 1, 0) gives (0, 1, 0).
                    resolvedLaunch = Optional.of(exit.clearance().subtract(exit.anchor()));
                }
            }
            resolvedVia.addAll(via);
            if (!direct && entry != null) {
                // The entry clearance goes last and shifts no twirl index, because each index
                // counts only the points placed before that twirl.
                resolvedVia.add(entry.clearance());
            }
            List<Twirl> resolvedTwirls = new ArrayList<>(twirls.size());
            for (PendingTwirl pending : twirls) {
                Twirl twirl = pending.twirl();
                // E.g. a twirl added after two via() calls, on a long route with an exit port,
                // gets index 2 + 1 = 3.
                resolvedTwirls.add(new Twirl(pending.viaCount() + twirlOffset, twirl.center(), twirl.radius(),
                        twirl.turns(), twirl.startY(), twirl.endY()));
            }
            // Each build() without a seed draws a new random value, so two builds of the same
            // Builder differ in seed.
            int resolvedSeed = seed != null ? seed : RandomSource.create().nextInt();
            // A null key becomes an empty optional; waypoints beyond MAX_WAYPOINTS and twirls
            // beyond MAX_TWIRLS are dropped by the constructor.
            return new EssentiaStreamParticleOptions(resolvedFrom, resolvedTo, color, resolvedSeed, radius, extend,
                    verticalBoost, resolvedVia, resolvedLaunch, length, speed, waypointReach, legStiffness,
                    maxBodyTicks, resolvedTwirls, Optional.ofNullable(key), cornerRadius, anchorTail);
        }

        /**
         * Pairs a twirl with the via count captured when twirl() was called.
         */
        private record PendingTwirl(int viaCount, Twirl twirl) {
        }
    }
}
