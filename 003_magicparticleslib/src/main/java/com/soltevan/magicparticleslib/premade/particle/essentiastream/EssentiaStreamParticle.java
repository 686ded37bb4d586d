/*
 * Simulates one client-side essentia stream and draws it as a tube whose spine is a deque of trail
 * samples. On each game tick, tick advances the head, commits samples at fixed arc steps with
 * birth times spread over that tick, moves the cutTime back edge forward and prunes samples behind
 * it. After arrival the body either drains or, when anchored, the tail catches up. canAbsorb and
 * extend let a feed lengthen the body, crossfade the colour and replace the body cap. On each
 * frame, renderData interpolates the head and back edge between the last two ticks using
 * previousHead, previousCutTime and headTickPath, then hands the snapshot to
 * EssentiaStreamMeshBuilder.
 */
package com.soltevan.magicparticleslib.premade.particle.essentiastream;

import com.soltevan.magicparticleslib.extrusion.ExtrusionMesh;
import com.soltevan.magicparticleslib.premade.particle.bubble.BubbleParticleOptions;
import com.soltevan.magicparticleslib.registry.RenderTypeRegistry;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * The essentia itself: one self-contained particle per stream that owns its own
 * motion, pathing, and geometry. A head travels the expanded route and lays down
 * trail points at fixed <b>arc</b> spacing, while the <b>body</b> is the trail from
 * a backmost "cut" time up to the head. Retraction moves the cut forward along the
 * same trail, so the stream consumes itself and never doubles back.
 *
 * <p>Per tick the head either steers toward its current waypoint at a clamped cruise
 * speed, or, on exact route segments, walks the route nodes directly. The stream
 * narrows over the final leg, and after arrival the body drains into the destination.
 * The route geometry comes from {@link EssentiaStreamRoute}.</p>
 */
public class EssentiaStreamParticle extends Particle {
    /** Velocity damping per tick. */
    private static final double DAMPING = 0.985D;

    /** Steering acceleration pulling the head toward its waypoint (× cruise speed). */
    private static final double PULL_FACTOR = 0.2D;

    /** Distance clamp for the pull divisor; the pull strengthens as the head closes in. */
    private static final double STEER_MIN_DISTANCE = 0.05D;
    /**
     * Also the distance from the destination inside which the final leg starts narrowing the tube,
     * see flyTowardsDestination.
     */
    private static final double STEER_MAX_DISTANCE = 1.0D;

    /** Gentle buoyant rise, scaled by speed. */
    private static final double RISE_FACTOR = 0.04D;

    /** Default launch burst magnitude (× cruise speed). */
    private static final double LAUNCH_SPEED_FACTOR = 0.3D;

    /** Per-axis Gaussian jitter on a supplied launch direction (× cruise speed). */
    private static final double LAUNCH_WOBBLE_FACTOR = 0.1D;

    /** Arc length between commit points along the spine. */
    static final double TRAIL_POINT_SPACING = 0.1D;

    /** Within this distance of the destination the head counts as arrived. */
    private static final double ARRIVE_STOP_DISTANCE = 0.05D;

    /** Distance from the destination at which the arrival approach begins. */
    private static final double ARRIVE_BLEND_DISTANCE = 1.0D;

    /** Radius pulse: centre and amplitude as fractions of the current thickness. */
    private static final double PULSE_MIN = 0.75D;
    /**
     * With PULSE_MIN this keeps a sample's radius between 0.5 and 1.0 of its thickness, since the
     * sine term spans -1 to 1.
     */
    private static final double PULSE_RANGE = 0.25D;

    /** Divisor on {@code seed + birth} for the pulse phase. */
    private static final double PULSE_DIVISOR = 2.0D;

    /** Minimum number of ticks a feed extends a stream by. */
    static final int MERGE_MIN_TICKS = 5;

    /** Below this much remaining body, an arrived stream no longer absorbs feeds. */
    private static final double MIN_MERGE_REMAINING_TICKS = 3.0D;

    /** Trail points closer than this to the live head are skipped when building the render snapshot. */
    private static final double MIN_HEAD_SEPARATION = 0.02D;

    /** Min time between the last kept point and the interpolated back edge for the edge to be added. */
    private static final double MIN_BACK_SEPARATION_TICKS = 0.01D;

    /** Lifetime slack: flight time at cruise speed is multiplied by this. */
    private static final double LIFETIME_FLIGHT_SLACK = 4.0D;

    /** Extra ticks added to the lifetime. */
    private static final int LIFETIME_MARGIN_TICKS = 100;

    /** Lower bound on the lifetime in ticks. */
    private static final int MIN_LIFETIME_TICKS = 40;

    /** Fewest spine points a mesh is built from. */
    private static final int MIN_RENDER_POINTS = 3;

    /** Per-stream Gaussian radius variation and its limit, applied once per spawn. */
    private static final double RADIUS_VARIATION_SIGMA = 0.15D;
    /**
     * Clamping the Gaussian draw to ±0.3 keeps baseRadius between 70% and 130% of the requested
     * radius; a draw of 1.0 gives 0.15, so a radius of 0.2 becomes 0.23.
     */
    private static final double RADIUS_VARIATION_LIMIT = 0.3D;

    /** Expansion past the route's bounds. */
    private static final double BOUNDS_MARGIN = 2.0D;

    /** Ticks without a compatible feed before an anchored tail stops being held in place. */
    private static final int FEED_GRACE_TICKS = 6;

    /** Ticks over which a re-feed color change crossfades from the old color to the new. */
    private static final double COLOR_BLEND_TICKS = 10.0D;
    /**
     * Keeps only the low 24 bits, so recolor compares and stores plain RGB and drops any higher
     * byte of a feed's color.
     */
    private static final int RGB_MASK = 0xFFFFFF;

    /** Chance per flight tick of shedding a droplet. */
    private static final float DROPLET_CHANCE = 0.5F;
    /** Droplet lifetime range, so trails of drops thin out rather than vanish at once. */
    private static final int DROPLET_MIN_AGE = 20;
    /**
     * Inclusive upper bound: spawnDroplet draws nextInt(DROPLET_MAX_AGE - DROPLET_MIN_AGE + 1),
     * giving ages 20 to 29.
     */
    private static final int DROPLET_MAX_AGE = 29;
    /** Droplet size range. */
    private static final float DROPLET_MIN_SCALE = 0.4F;
    /**
     * Added to DROPLET_MIN_SCALE times a uniform float, so droplet scales fall between 0.4 and
     * 0.6.
     */
    private static final float DROPLET_SCALE_RANGE = 0.2F;
    /** Gaussian drift stddev per axis (blocks) for flight droplets trailing the stream. */
    private static final double DROPLET_DRIFT_SIGMA = 0.005D;
    /** Gaussian spread stddev per axis (blocks) of dissolve droplets around the destination. */
    private static final double DROPLET_DISSOLVE_SPREAD_SIGMA = 0.075D;

    /** Global switch for the purely cosmetic droplets. */
    private static volatile boolean dropletsEnabled = true;

    /** One committed trail point along the arc axis. */
    record TrailSample(Vec3 position, double arc, double birth, float base, float radius) {
    }

    /** A point of the current tick's own path, kept to interpolate the head along it between ticks. */
    private record TickPoint(Vec3 position, double arc, double birth) {
    }

    /**
     * Final route point: the snap target in arrive and the centre that dissolve droplets spread
     * around.
     */
    private final Vec3 destination;

    /** Feed origin, used as the mesh's render origin. */
    private final Vec3 origin;

    /** The expanded route from origin to destination. */
    private final List<EssentiaStreamRoute.Node> route;

    /** Current stream color. */
    private int rgbColor;

    /** The color before the most recent recolor — the start of its crossfade into {@link #rgbColor}. */
    private int previousColor;

    /** The stream's age when its color last changed; negative while the initial color still holds. */
    private double colorChangeAge = -1.0D;

    /** Per-stream seed, used for the radius pulse and the default launch direction. */
    private final int seed;

    /**
     * Requested radius after the one-off Gaussian variation; also the starting value of thinning.
     */
    private final float baseRadius;
    /**
     * Options speed divided by 20, so a per-tick speed; horizontal velocity is clamped to it per
     * axis, and followRoute walks this far each tick.
     */
    private final double cruiseSpeed;
    /** Vertical velocity ceiling: the larger of the cruise speed and the per-tick boost. */
    private final double verticalLimit;

    /** Lower bound of the distance within which a waypoint counts as passed. */
    private final double waypointReach;

    /** Cross-track correction gain, see {@link EssentiaStreamParticleOptions#legStiffness()}. */
    private final double legStiffness;

    /** Body length cap in ticks; 0 = unlimited. */
    private int maxBodyTicks;

    /** Growable trail of committed points, ordered head (newest) to tail (oldest) along the arc. */
    private final Deque<TrailSample> trail = new ArrayDeque<>();

    /** Reused backing list handed to the mesh builder each frame; valid only during the call. */
    private final ArrayList<TrailSample> snapshotBuffer = new ArrayList<>();

    /** This tick's path points from start to head, filled by {@link #moveHead(List, double)}. */
    private final ArrayList<TickPoint> headTickPath = new ArrayList<>();

    /**
     * Newest sample: its arc is the total distance travelled and its birth is the age of its
     * latest move. Only the spawn head is itself stored in the trail.
     */
    private TrailSample head;
    /**
     * Head at the start of the current tick; render code lerps from it to head.
     */
    private TrailSample previousHead;

    /** Arc distance the next commit point will be placed at. */
    private double nextCommitArc = TRAIL_POINT_SPACING;

    /** Body back edge, as a birth time on the trail. */
    private double cutTime;

    /** Back edge at the start of the current tick, for render-tick interpolation. */
    private double previousCutTime;

    /** Effective tube thickness; shrinks to 0 over the final leg so the stream narrows to the destination. */
    private double thinning;

    /** Desired body length in ticks. */
    private double bodyTicks;

    /** Drain ticks during which the back edge holds still, added by feeds after arrival. */
    private int extraDrainTicks;

    /**
     * Per-tick displacement while steering; followRoute overwrites it with the distance it walked,
     * and arrive zeroes it.
     */
    private Vec3 velocity;

    /** Index of the route node the head is currently heading for. */
    private int routeIndex = 1;

    /**
     * Set only by arrive and never cleared; from then on tick drains the body instead of flying.
     */
    private boolean arrived;

    /** Whether the tail stays in place while the stream is fed instead of following the head. */
    private final boolean anchorTail;

    /** Particle age of the last compatible feed; see {@link #isFed()}. */
    private int lastFeedAge;

    /**
     * Order matters here: the radius is varied before thinning and the first head sample are set,
     * because sampleAt reads thinning, and bodyTicks is set before computeLifetime reads it.
     */
    public EssentiaStreamParticle(ClientLevel level, EssentiaStreamParticleOptions options) {
        // Base velocity is zero because the head's motion lives in velocity and is applied through
        // moveHead.
        super(level, options.from().x, options.from().y, options.from().z, 0, 0, 0);
        this.destination = options.to();
        this.origin = options.from();
        // routeIndex starts at 1, so steering first targets node 1, and node 0 serves only as the
        // start of the first leg for cross-track correction.
        this.route = EssentiaStreamRoute.expand(options.from(), options.waypoints(), options.twirls(), options.to(), options.cornerRadius());
        this.anchorTail = options.anchorTail();
        this.rgbColor = options.color();
        this.seed = options.seed();
        this.cruiseSpeed = options.speed() / EssentiaStreamParticleOptions.TICKS_PER_SECOND;
        // The boost is also converted to per tick; it is added once to the launch velocity and can
        // raise the vertical clamp.
        double boostPerTick = options.verticalBoost() / EssentiaStreamParticleOptions.TICKS_PER_SECOND;
        // Example: speed 5 and boost 3 give cruise 0.25 and boost 0.15, so the vertical ceiling is
        // 0.25; a boost of 8 would raise it to 0.4.
        this.verticalLimit = Math.max(this.cruiseSpeed, Math.abs(boostPerTick));
        this.waypointReach = options.waypointReach();
        this.legStiffness = options.legStiffness();
        this.maxBodyTicks = options.maxBodyTicks();

        // Seeded from the stream seed, so equal seeds give the same radius variation and launch
        // wobble; droplets use the particle's own random instead.
        RandomSource streamRandom = RandomSource.create(options.seed());
        double variation = Math.clamp(streamRandom.nextGaussian() * RADIUS_VARIATION_SIGMA, -RADIUS_VARIATION_LIMIT, RADIUS_VARIATION_LIMIT);
        this.baseRadius = (float) (options.radius() * (1.0D + variation));  // varied once per stream
        this.thinning = this.baseRadius;
        // The starting body is the longer of length and extend, then capped; for example, length
        // 20, extend 30 and cap 25 give 25.
        this.bodyTicks = capBody(Math.max(options.length(), options.extend()), this.maxBodyTicks);

        // Drawn after the radius variation from the same random, so the draw order fixes both
        // values.
        this.velocity = launchVelocity(options, streamRandom, this.cruiseSpeed, boostPerTick);

        // Gravity, collision and friction are neutralised, and the overriding tick never calls the
        // base tick, so position changes only through syncPosition.
        this.gravity = 0.0F;
        this.hasPhysics = false;
        this.friction = 1.0F;
        this.xd = 0;
        this.yd = 0;
        this.zd = 0;

        // The first sample sits at arc 0 and birth 0 as the oldest trail entry, so a back edge at
        // cutTime 0 has a point to interpolate against.
        this.head = sampleAt(options.from(), 0.0D, 0.0D);
        this.previousHead = this.head;
        this.trail.addFirst(this.head);
        this.previousCutTime = 0.0D;
        this.cutTime = 0.0D;
        // absorb later extends this by each feed's growth.
        this.lifetime = computeLifetime(this.route, this.bodyTicks, this.cruiseSpeed);
        syncPosition();

        // The cull box is computed once from the whole route and does not follow the head.
        setBoundingBox(buildBounds(this.route, this.baseRadius, options.verticalBoost()));
    }

    /** Toggles every stream's purely cosmetic droplets. */
    public static void setDropletsEnabled(boolean enabled) {
        dropletsEnabled = enabled;
    }

    /**
     * Reads the volatile switch, so a toggle made on another thread is seen.
     */
    public static boolean areDropletsEnabled() {
        return dropletsEnabled;
    }

    @Override
    public ParticleRenderType getGroup() {
        return RenderTypeRegistry.ESSENTIA_STREAM_GROUP;
    }

    @Override
    public int getLightCoords(float partialTick) {
        return 0xF000F0;  // full brightness
    }

    /**
     * Per tick: save the previous head, cut and position for render interpolation, then fly or
     * drain, move an anchored tail, and prune the trail.
     */
    @Override
    public void tick() {
        // Saved before anything moves, as the start of the base particle's position interpolation.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;

        // Checked against the age before it is incremented; for example, lifetime 280 lets ticks
        // run while age is 0 to 279.
        if (this.age >= this.lifetime) {
            remove();
            return;
        }

        // Age rises before the move, so this tick's motion is born between age - 1 and age, which
        // both moveHead overloads rely on.
        this.age += 1;
        this.previousHead = this.head;
        this.previousCutTime = this.cutTime;
        // Only the multi-segment moveHead refills this, so a straight move leaves it empty and
        // render falls back to a plain lerp.
        this.headTickPath.clear();

        // Captured before flying, so on the tick arrive runs the anchored tail still counts as in
        // flight and neither dissolves nor is removed.
        boolean wasArrived = this.arrived;
        if (!wasArrived) {
            // Afterwards the cut follows at age minus bodyTicks but never moves back: at age 30
            // with body 20 it sits at 10, and if the body then grows to 25 it stays at 10.
            flyTowardsDestination();
            // An anchored tail is advanced separately instead of following the head.
            if (!this.anchorTail) {
                // The back edge trails the head by the body length.
                this.cutTime = Math.max(this.cutTime, this.age - this.bodyTicks);
            }
        } else if (!this.anchorTail) {
            // Only arrived, non-anchored streams drain; anchored ones are handled below.
            drain();
        }

        if (this.anchorTail) {
            // Runs both in flight and after arrival, once the head has already moved this tick.
            advanceAnchoredTail(wasArrived);
        }

        // Pruned last, so it sees this tick's new cut alongside previousCutTime from the tick
        // start.
        pruneTrail();
    }

    /** Whether a compatible feed arrived within the last {@link #FEED_GRACE_TICKS} ticks. */
    private boolean isFed() {
        // lastFeedAge starts at 0, so a new stream counts as fed for its first six ticks; a feed
        // at age 40 keeps it fed through age 46.
        return this.age - this.lastFeedAge <= FEED_GRACE_TICKS;
    }

    /**
     * Anchored streams: while fed, the back edge stays in place. Without a recent feed it advances one
     * tick per tick toward the head; once arrived, the stream sheds dissolve droplets and is removed when
     * the back edge reaches the head.
     */
    private void advanceAnchoredTail(boolean wasArrived) {
        if (isFed()) {
            return;  // the tail stays put while fed
        }
        // Capped at the head's birth so the back edge never passes the head; in flight the tail
        // chases it one tick per tick.
        this.cutTime = Math.min(this.cutTime + 1.0D, this.head.birth());
        if (wasArrived) {
            emitDissolveDroplet();
            // Removal happens only after arrival; in flight the cut may reach the head while the
            // stream keeps going.
            if (this.cutTime >= this.head.birth()) {
                remove();
            }
        }
    }

    /** Whether this stream is alive and, once arrived, still has enough body left to merge a feed into. */
    boolean canAbsorb() {
        if (!isAlive()) {
            return false;
        }
        // In flight any feed is taken; after arrival at least 3 ticks of body must remain, so head
        // birth 50 with cut 48 refuses.
        return !this.arrived || remainingBodyTicks() >= MIN_MERGE_REMAINING_TICKS;
    }

    /**
     * Stretches the body by {@code extendTicks}, but always by at least {@link #MERGE_MIN_TICKS}. With a body
     * cap, a stream in flight grows its body up to the cap, while an arrived stream gains extra drain ticks
     * limited to the room left under the cap. Without a cap, the body grows and an arrived stream also gains
     * the same number of extra drain ticks.
     */
    void absorb(int extendTicks) {
        // A feed of 2 ticks still grows by 5, and the same amount extends the lifetime below.
        int grow = Math.max(extendTicks, MERGE_MIN_TICKS);
        if (this.maxBodyTicks > 0) {
            if (this.arrived) {
                // Room counts the remaining body plus drain ticks already owed; cap 40, body 30
                // and 4 owed leave 6, so a grow of 10 adds only 6. The int cast drops any
                // fractional room.
                double room = Math.max(0.0D, this.maxBodyTicks - remainingBodyTicks() - this.extraDrainTicks);
                this.extraDrainTicks += (int) Math.min(grow, room);
            } else {
                // In flight the body itself grows, so tick's cut trails further behind the head.
                this.bodyTicks = capBody(this.bodyTicks + grow, this.maxBodyTicks);
            }
        } else {
            // drain never reads bodyTicks, so after arrival growing it alone would change nothing;
            // the same amount is therefore also owed as drain ticks.
            this.bodyTicks += grow;
            if (this.arrived) {
                this.extraDrainTicks += grow;
            }
        }
        // Extend the lifetime by the same amount so the longer body is not culled early.
        this.lifetime += grow;
    }

    /** A compatible feed arrived: grow the body, morph the color, and apply the feed's body cap. */
    void extend(EssentiaStreamParticleOptions options) {
        // Recorded first, so isFed stays true for the next FEED_GRACE_TICKS ticks.
        this.lastFeedAge = this.age;
        // absorb runs before applyCap, so growth is limited by the old cap and the feed's cap then
        // clamps the result.
        absorb(options.extend());
        recolor(options.color());
        // The feed's cap replaces the stream's cap outright; a cap of 0 lifts the limit.
        applyCap(options.maxBodyTicks());
    }

    /** Starts a crossfade from the current blended color to a new color. */
    private void recolor(int color) {
        int target = color & RGB_MASK;
        if (target == this.rgbColor) {
            return;  // same color again: no crossfade restart
        }
        // Snapshots the colour shown right now, so a recolor during an unfinished crossfade starts
        // from the blend in progress instead of jumping.
        this.previousColor = colorAt(this.age);
        this.rgbColor = target;
        // A non-negative change age switches colorAt from the plain colour to blending.
        this.colorChangeAge = this.age;
    }

    /** The stream's color at a moment, eased from the previous color across the blend window. */
    private int colorAt(double time) {
        if (this.colorChangeAge < 0.0D) {
            return this.rgbColor;
        }
        // Example: a change at age 20 viewed at time 25 gives fraction 0.5; from age 30 on the
        // fraction is 1 and the new colour shows fully.
        double fraction = Math.clamp((time - this.colorChangeAge) / COLOR_BLEND_TICKS, 0.0D, 1.0D);
        return blendColor(this.previousColor, this.rgbColor, fraction);
    }

    /**
     * Blends each 8-bit channel on its own and repacks them as 0xRRGGBB.
     */
    private static int blendColor(int from, int to, double fraction) {
        int red = channel(from, to, 16, fraction);
        int green = channel(from, to, 8, fraction);
        int blue = channel(from, to, 0, fraction);
        return red << 16 | green << 8 | blue;
    }

    private static int channel(int from, int to, int shift, double fraction) {
        // Extracts one channel by shift. Adding 0.5 before flooring rounds to nearest, so 0 to 255
        // at 0.5 gives 127.5 + 0.5, floor 128.
        double start = (from >> shift) & 0xFF;
        double end = (to >> shift) & 0xFF;
        return Math.clamp(Mth.floor(Mth.lerp(fraction, start, end) + 0.5D), 0, 255);
    }

    /** Stores a new body cap and clamps the current body length to it. */
    private void applyCap(int cap) {
        this.maxBodyTicks = cap;
        this.bodyTicks = capBody(this.bodyTicks, cap);
    }

    /** Clamps a body length to the cap; a cap of 0 or less means unlimited. */
    private static double capBody(double ticks, int cap) {
        return cap > 0 ? Math.min(ticks, cap) : ticks;
    }

    /**
     * Runs per frame with the partial tick and reads the state left by the latest tick; the
     * samples it passes are snapshotBuffer, which the next call reuses.
     */
    @Nullable
    public ExtrusionMesh renderData(float partialTickTime) {
        if (!isAlive()) {
            return null;
        }
        List<TrailSample> samples = snapshot(partialTickTime);
        // Fewer than three points, as in a stream that has barely moved, draws nothing.
        if (samples.size() < MIN_RENDER_POINTS) {
            return null;
        }
        // Time and back edge use the same partial tick as snapshot, so the builder gets values
        // matching the samples.
        double time = this.age + partialTickTime;
        double back = Mth.lerp(partialTickTime, this.previousCutTime, this.cutTime);
        Vec3 travel = headTravel(partialTickTime);
        // Colour is taken at the fractional time, so a crossfade moves smoothly between ticks.
        return EssentiaStreamMeshBuilder.build(samples, this.origin, time, back, colorAt(time), travel);
    }

    public Vec3 renderOrigin() {
        return this.origin;
    }

    /**
     * The render snapshot: the interpolated head first, then the committed trail down to the
     * interpolated back edge. Reuses {@link #snapshotBuffer}; the returned list is only valid for the
     * single {@code renderData} call that produced it.
     */
    private List<TrailSample> snapshot(float partialTickTime) {
        // Clearing keeps the list's capacity, and any list returned earlier changes with it.
        this.snapshotBuffer.clear();

        TrailSample front = liveFront(partialTickTime);
        double back = Mth.lerp(partialTickTime, this.previousCutTime, this.cutTime);
        // The live front always comes first, even when no trail point survives.
        this.snapshotBuffer.add(front);

        // The deque iterates newest to oldest, so the snapshot runs from head to tail.
        for (var sample : this.trail) {
            // The whole tick's move is committed up front, so commits can lie ahead of the
            // interpolated head; they are skipped until render time reaches them.
            if (sample.arc() > front.arc()) {
                continue;  // beyond the interpolated head
            }
            // The first commit born at or before the back edge closes the body: the edge is
            // interpolated between it and the last kept point, and the scan stops.
            if (sample.birth() <= back) {
                addBackPoint(sample, back);
                break;
            }
            // Skip a first commit that sits almost exactly on the live head.
            if (this.snapshotBuffer.size() == 1 && sample.position().distanceTo(front.position()) < MIN_HEAD_SEPARATION) {
                continue;
            }
            this.snapshotBuffer.add(sample);
        }

        return this.snapshotBuffer;
    }

    /** Adds the interpolated back edge, lerped between the enclosing commit pair. */
    private void addBackPoint(TrailSample sample, double x) {
        // last is the newer neighbour already in the buffer, possibly the live front itself.
        TrailSample last = this.snapshotBuffer.get(this.snapshotBuffer.size() - 1);
        double span = last.birth() - sample.birth();
        if (span <= 0.0D || last.birth() - x < MIN_BACK_SEPARATION_TICKS) {
            return;  // no usable span, or the back edge sits on the last kept point
        }
        // Example: sample birth 10, last birth 10.5 and back edge 10.2 give span 0.5 and fraction
        // 0.4, so the edge sits 40% of the way from sample to last.
        double fraction = (x - sample.birth()) / span;
        this.snapshotBuffer.add(new TrailSample(
                Mth.lerp(fraction, sample.position(), last.position()),
                Mth.lerp(fraction, sample.arc(), last.arc()),
                x,
                (float) Mth.lerp(fraction, sample.base(), last.base()),
                (float) Mth.lerp(fraction, sample.radius(), last.radius())));
    }

    /**
     * The render head, tracing the actual path traveled this tick (see {@link #moveHead(List, double)})
     * so it follows route bends instead of cutting straight across them. Falls back to a straight lerp
     * when there is no recorded path.
     */
    private TrailSample liveFront(float partialTickTime) {
        // Without a recorded path the head moved in a straight line, so a straight lerp traces it.
        if (this.headTickPath.size() < 2) {
            return new TrailSample(
                    Mth.lerp(partialTickTime, this.previousHead.position(), this.head.position()),
                    Mth.lerp(partialTickTime, this.previousHead.arc(), this.head.arc()),
                    Mth.lerp(partialTickTime, this.previousHead.birth(), this.head.birth()),
                    this.head.base(), this.head.radius());
        }
        // Render time mapped onto birth, which along the tick path runs from age - 1 to age.
        double targetBirth = Mth.lerp(partialTickTime, this.previousHead.birth(), this.head.birth());
        int segmentEnd = findHeadSegment(targetBirth);
        TickPoint start = this.headTickPath.get(segmentEnd - 1);
        TickPoint end = this.headTickPath.get(segmentEnd);
        double span = end.birth() - start.birth();
        // A zero birth span puts the head at the segment end; otherwise the fraction is clamped to
        // the segment.
        double fraction = span > 0.0D ? Math.clamp((targetBirth - start.birth()) / span, 0.0D, 1.0D) : 1.0D;
        return new TrailSample(
                Mth.lerp(fraction, start.position(), end.position()),
                Mth.lerp(fraction, start.arc(), end.arc()),
                targetBirth,
                this.head.base(), this.head.radius());
    }

    /** Direction of the path traveled this tick around the interpolated moment. */
    private Vec3 headTravel(float partialTickTime) {
        if (this.headTickPath.size() < 2) {
            // Fallback: the whole tick's displacement, zero when the head did not move.
            return this.head.position().subtract(this.previousHead.position());
        }
        double targetBirth = Mth.lerp(partialTickTime, this.previousHead.birth(), this.head.birth());
        int segmentEnd = findHeadSegment(targetBirth);
        // Returned unnormalised, as the full vector of the covering segment.
        return this.headTickPath.get(segmentEnd).position().subtract(this.headTickPath.get(segmentEnd - 1).position());
    }

    /** End index (>= 1) of the tick path segment whose birth range covers {@code targetBirth}. */
    private int findHeadSegment(double targetBirth) {
        // Scans interior points only, so the result lies between 1 and size - 1; births 9, 9.4, 10
        // with target 9.6 skip index 1 and return 2.
        for (int index = 1; index < this.headTickPath.size() - 1; index++) {
            if (this.headTickPath.get(index).birth() >= targetBirth) {
                return index;
            }
        }
        return this.headTickPath.size() - 1;
    }

    /** Body length in ticks: head birth minus the back edge. */
    private double remainingBodyTicks() {
        // Reaches zero once the back edge meets the head; drain removes the stream at that point.
        return this.head.birth() - this.cutTime;
    }

    /**
     * Steering step: choose the current waypoint, arrive if the destination is within one step,
     * otherwise accelerate, damp, clamp and move; exact nodes go to followRoute.
     */
    private void flyTowardsDestination() {
        Vec3 target;
        boolean finalLeg;
        if (this.route.get(this.routeIndex).exact()) {
            followRoute();  // exact segments are walked node by node
            return;
        } else {
            // Skip past steered waypoints that are already within reach.
            target = this.route.get(this.routeIndex).point();
            finalLeg = isFinalLeg();
            // At least two ticks of a diagonal move with every axis at cruise speed, cruise × √3;
            // cruise 0.25 gives about 0.87.
            double reach = Math.max(this.waypointReach, 2.0D * this.cruiseSpeed * Math.sqrt(3.0D));
            // The loop stops at the final leg, so routeIndex never runs past the destination node.
            while (!finalLeg
                    && !this.route.get(this.routeIndex).exact()
                    && this.head.position().distanceTo(target) < reach) {
                this.routeIndex += 1;
                target = this.route.get(this.routeIndex).point();
                finalLeg = isFinalLeg();
            }
            if (this.route.get(this.routeIndex).exact()) {
                followRoute();  // advanced into an exact segment
                return;
            }
        }

        // On the final leg, arrive once the destination is within one step.
        Vec3 toTarget = target.subtract(this.head.position());
        double distance = toTarget.length();
        // Within this tick's step, or 0.05, the next move would reach or pass the destination, so
        // the head snaps onto it instead.
        if (finalLeg && distance <= Math.max(STEER_MIN_DISTANCE, this.velocity.length())) {
            arrive();
            return;
        }

        // Pull toward the waypoint, stronger the closer the head gets.
        double pullGain = PULL_FACTOR * this.cruiseSpeed
                / Math.clamp(distance, STEER_MIN_DISTANCE, STEER_MAX_DISTANCE);
        // Gain example at cruise 0.25: 0.05 at one block or more, 0.1 at half a block and 1.0 at
        // 0.05 blocks, because the divisor is clamped to 0.05 to 1.
        Vec3 acceleration = toTarget.normalize().scale(pullGain);

        if (this.legStiffness > 0.0D) {
            // The leg runs from the previous route node to the current target, pulling the head
            // back toward that line.
            acceleration = acceleration.add(crossTrackCorrection(this.route.get(this.routeIndex - 1).point(), target));
        }

        Vec3 next = this.velocity.add(acceleration)
                .add(0.0D, RISE_FACTOR * this.cruiseSpeed, 0.0D)
                .scale(DAMPING);
        // Rise is added before damping; horizontal axes are then clamped to cruise speed and the
        // vertical axis to verticalLimit.
        this.velocity = clampPerAxis(next, this.cruiseSpeed, this.verticalLimit);

        // Narrow the tube over the last block of the final leg.
        if (finalLeg && distance < STEER_MAX_DISTANCE) {
            // The factor compounds each tick, about 0.71 at half a block; it is applied before
            // moveHead so this move's commits already carry the narrower tube.
            this.thinning *= Math.sin(distance * Math.PI / 2.0D);
        }
        moveHead(this.head.position().add(this.velocity));
        // Spawned after the move, so the body samples include this tick's commits.
        emitFlightDroplet();
    }

    /**
     * Exact route segments: advances the head along the route nodes by up to the cruise speed,
     * hitting each node exactly, and records the walked path. The velocity is set to the resulting
     * displacement so steering can take over seamlessly.
     */
    private void followRoute() {
        Vec3 before = head.position();
        Vec3 position = before;
        List<Vec3> path = new ArrayList<>();
        path.add(before);
        double totalDistance = 0.0D;
        // Walk budget for this tick; each reached node spends its distance and the rest carries on
        // toward the next.
        double remaining = this.cruiseSpeed;
        int lastIndex = this.route.size() - 1;
        while (remaining > 0.0D) {
            // Stops before the destination node or at a non-exact node, leaving those to steering.
            if (this.routeIndex >= lastIndex || !this.route.get(this.routeIndex).exact()) {
                break;  // steering resumes next tick
            }
            Vec3 target = this.route.get(this.routeIndex).point();
            double distance = position.distanceTo(target);
            // Example: cruise 0.25, node A 0.1 away, node B 0.3 beyond it: A is reached with 0.15
            // left, then the head moves 0.15 toward B, giving path [start, A, point].
            if (distance <= remaining) {
                if (distance > 0.0D) {  // a node the head already sits on adds no path point
                    path.add(target);
                    totalDistance += distance;
                }
                position = target;
                remaining -= distance;
                this.routeIndex += 1;
                continue;
            }
            position = position.add(target.subtract(position).normalize().scale(remaining));
            path.add(position);
            totalDistance += remaining;
            remaining = 0.0D;
        }
        // Velocity becomes the net displacement, so steering continues with that momentum once a
        // non-exact node comes up.
        this.velocity = position.subtract(before);
        // Two points or fewer mean one straight step or none.
        if (path.size() <= 2) {
            moveHead(position);  // at most one segment: a straight move suffices
        } else {
            moveHead(path, totalDistance);
        }
    }

    /** Transverse part of the head's offset from the current leg's line, negated and scaled by the stiffness gain. */
    private Vec3 crossTrackCorrection(Vec3 legStart, Vec3 target) {
        Vec3 leg = target.subtract(legStart);
        // A degenerate leg has no direction, so there is no correction.
        if (leg.lengthSqr() == 0.0D) {
            return Vec3.ZERO;
        }
        Vec3 direction = leg.normalize();
        Vec3 relative = this.head.position().subtract(legStart);
        // Removes the along-leg part of the offset; with a leg along x and the head at (2, 0.3, 0)
        // from its start, lateral is (0, 0.3, 0) and the correction is -0.3 × stiffness on y.
        Vec3 lateral = relative.subtract(direction.scale(relative.dot(direction)));
        return lateral.scale(-this.legStiffness);
    }

    /** Final-leg arrival: zero the thickness, snap the head onto the destination and stop. */
    private void arrive() {
        // Zeroed before the snap so the final head and any points it commits have zero thickness,
        // closing the tube.
        this.thinning = 0.0D;
        moveHead(this.destination);
        // Zero velocity together with arrived hands later ticks to drain or the anchored tail.
        this.velocity = Vec3.ZERO;
        this.arrived = true;
    }

    /** Advances the head, committing points along the arc at fixed {@link #TRAIL_POINT_SPACING}. */
    private void moveHead(Vec3 position) {
        TrailSample from = this.head;
        // Arc grows by the straight distance moved, so it measures path travelled rather than
        // distance from origin.
        double arc = from.arc() + from.position().distanceTo(position);
        this.head = sampleAt(position, arc, this.age);
        syncPosition();

        // If the head did not move this is 0, but nextCommitArc always lies beyond the old head
        // arc, so the loop skips and never divides by it.
        double segmentLength = this.head.arc() - from.arc();
        while (this.nextCommitArc <= this.head.arc()) {
            // Example: old arc 0.95, new arc 1.2, next commit 1.0: fraction 0.2, birth age - 0.8;
            // then 1.1 gives 0.6 and 1.2 gives 1.0 with birth age.
            double fraction = (this.nextCommitArc - from.arc()) / segmentLength;
            Vec3 committed = Mth.lerp(fraction, from.position(), this.head.position());
            // Interpolate birth across the fractional tick so committed points map smoothly onto the body.
            double birth = this.age - 1 + fraction;
            // addFirst keeps the deque newest first, the order snapshot and pruneTrail expect.
            this.trail.addFirst(sampleAt(committed, this.nextCommitArc, birth));
            this.nextCommitArc += TRAIL_POINT_SPACING;
        }
    }

    /**
     * Advances the head along a multi-segment path: same commit contract as the single-segment overload,
     * but points are placed along the actual vertices, and the path is recorded in {@link #headTickPath}.
     */
    private void moveHead(List<Vec3> path, double totalDistance) {
        TrailSample start = this.head;
        double startArc = start.arc();
        // This tick's motion spans births age - 1 to age, spread over the path by distance.
        double startBirth = this.age - 1;
        this.headTickPath.clear();
        this.headTickPath.add(new TickPoint(start.position(), startArc, startBirth));
        Vec3 previous = start.position();
        double previousArc = startArc;
        double previousBirth = startBirth;
        double walked = 0.0D;
        for (int index = 1; index < path.size(); index++) {
            Vec3 current = path.get(index);
            double segmentLength = previous.distanceTo(current);
            if (segmentLength <= 0.0D) {
                continue;  // skip zero-length segments
            }
            walked += segmentLength;
            double currentArc = startArc + walked;
            // Interior vertices get births proportional to distance walked; the last vertex is
            // pinned to age. totalDistance must equal the summed segment lengths.
            double currentBirth = index == path.size() - 1 ? this.age : startBirth + walked / totalDistance;
            this.headTickPath.add(new TickPoint(current, currentArc, currentBirth));
            while (this.nextCommitArc <= currentArc) {
                double fraction = (this.nextCommitArc - previousArc) / segmentLength;
                Vec3 committed = Mth.lerp(fraction, previous, current);
                // Commit birth is interpolated within the vertex pair, matching the time mapping
                // of the recorded path.
                double birth = Mth.lerp(fraction, previousBirth, currentBirth);
                this.trail.addFirst(sampleAt(committed, this.nextCommitArc, birth));
                this.nextCommitArc += TRAIL_POINT_SPACING;
            }
            previous = current;
            previousArc = currentArc;
            previousBirth = currentBirth;
        }
        // previous is the last non-degenerate vertex, which is also where headTickPath ends.
        this.head = sampleAt(previous, previousArc, this.age);
        syncPosition();
    }

    /** A commit point at a moment in time, carrying the current thickness and its pulsed radius. */
    private TrailSample sampleAt(Vec3 position, double arc, double birth) {
        float base = (float) this.thinning;
        // Pulse period is 4π ticks of birth: seed 0 at birth π gives sin(π/2) = 1 and a radius
        // equal to the thickness, and at 3π the radius halves.
        float pulsed = (float) (this.thinning * (PULSE_MIN + PULSE_RANGE * Math.sin((this.seed + birth) / PULSE_DIVISOR)));
        return new TrailSample(position, arc, birth, base, pulsed);
    }

    /**
     * Moves the back edge one tick toward the head unless drain ticks are owed; it runs only for
     * arrived, non-anchored streams.
     */
    private void drain() {
        // Feed-added drain ticks are spent first, holding the back edge in place.
        if (this.extraDrainTicks > 0) {
            this.extraDrainTicks -= 1;
        } else {
            this.cutTime += 1.0D;
        }
        emitDissolveDroplet();  // drops shed at the destination while the body drains
        // The head's birth stopped changing at arrival, so the cut reaches it after a bounded
        // number of ticks.
        if (this.cutTime >= this.head.birth()) {
            remove();
        }
    }

    /**
     * Drops trail commits the shrinking body can no longer reach. Render interpolation trails the
     * back edge by one tick, so prune against the earlier of the stored and current cut.
     */
    private void pruneTrail() {
        double backmost = Math.min(this.previousCutTime, this.cutTime);
        while (this.trail.size() > 1) {
            // Peeks at the second-oldest sample: the oldest goes only if the next is also behind
            // the edge, so one sample at or behind the edge remains for addBackPoint.
            var fromOldest = this.trail.descendingIterator();
            fromOldest.next();
            if (fromOldest.next().birth() <= backmost) {
                this.trail.removeLast();
            } else {
                break;
            }
        }
    }

    private boolean isFinalLeg() {
        // True when the current target is the destination node.
        return this.routeIndex == this.route.size() - 1;
    }

    /**
     * Keeps the particle's position on the head; tick has already copied the old values to xo, yo,
     * zo.
     */
    private void syncPosition() {
        this.x = this.head.position().x;
        this.y = this.head.position().y;
        this.z = this.head.position().z;
    }

    /** Commit points inside the body window, newest first. */
    private List<TrailSample> bodySamples() {
        var body = new ArrayList<TrailSample>(this.trail.size());
        for (var sample : this.trail) {
            // A sample born exactly at the cut is kept.
            if (sample.birth() >= this.cutTime) {
                body.add(sample);
            }
        }
        return body;
    }

    /** Emits a small drifting droplet off the stream during flight with {@link #DROPLET_CHANCE} probability. */
    private void emitFlightDroplet() {
        if (!dropletsEnabled || this.random.nextFloat() >= DROPLET_CHANCE) {
            return;
        }
        List<TrailSample> body = bodySamples();
        if (body.isEmpty()) {
            return;
        }
        // Either one of the three oldest body points, or the second newest.
        TrailSample sample;
        if (this.random.nextBoolean()) {
            // Picks among up to three oldest points, fewer when the body is shorter.
            int oldest = Math.min(3, body.size());
            sample = body.get(body.size() - 1 - this.random.nextInt(oldest));
        } else {
            // Index 1 is the second newest commit; a one-point body falls back to index 0.
            sample = body.get(Math.min(1, body.size() - 1));
        }
        spawnDroplet(sample.position(), gaussianVector(DROPLET_DRIFT_SIGMA));
    }

    /** Sheds a droplet Gaussian-offset from the destination while the body withdraws. */
    private void emitDissolveDroplet() {
        if (!dropletsEnabled) {
            return;
        }
        // Dissolve drops get no drift and stay around the destination.
        Vec3 position = this.destination.add(gaussianVector(DROPLET_DISSOLVE_SPREAD_SIGMA));
        spawnDroplet(position, Vec3.ZERO);
    }

    /** A tiny bubble in the stream's current color, moving with {@code drift}. */
    private void spawnDroplet(Vec3 position, Vec3 drift) {
        int age = DROPLET_MIN_AGE + this.random.nextInt(DROPLET_MAX_AGE - DROPLET_MIN_AGE + 1);
        float scale = DROPLET_MIN_SCALE + this.random.nextFloat() * DROPLET_SCALE_RANGE;
        // Colour at the whole-tick age, so drops follow any crossfade in progress.
        var options = BubbleParticleOptions.of(colorAt(this.age), scale, age);
        // The drift vector becomes the droplet particle's velocity.
        this.level.addParticle(options, position.x, position.y, position.z, drift.x, drift.y, drift.z);
    }

    private Vec3 gaussianVector(double sigma) {
        return new Vec3(
                this.random.nextGaussian() * sigma,
                this.random.nextGaussian() * sigma,
                this.random.nextGaussian() * sigma);
    }

    /** Per-axis clamp without rescaling: the cruise ceiling horizontally, the vertical limit vertically. */
    private static Vec3 clampPerAxis(Vec3 velocity, double limit, double verticalLimit) {
        // Each axis is clamped alone, so a diagonal velocity can exceed the limit, up to cruise ×
        // √2 horizontally.
        return new Vec3(
                Math.clamp(velocity.x, -limit, limit),
                Math.clamp(velocity.y, -verticalLimit, verticalLimit),
                Math.clamp(velocity.z, -limit, limit));
    }

    /**
     * Launch velocity: the supplied launch direction at cruise speed with Gaussian wobble, otherwise a
     * seed-derived burst; always plus the vertical boost.
     */
    private static Vec3 launchVelocity(EssentiaStreamParticleOptions options, RandomSource random,
                                       double cruiseSpeed, double boostPerTick) {
        // With a direction, the head starts at full cruise speed along it plus Gaussian wobble of
        // 0.1 × cruise per axis; normalizing first makes the direction's length irrelevant.
        var horizontal = options.launchDirection()
                .map(direction -> direction.normalize().scale(cruiseSpeed)
                        .add(
                                random.nextGaussian() * LAUNCH_WOBBLE_FACTOR * cruiseSpeed,
                                random.nextGaussian() * LAUNCH_WOBBLE_FACTOR * cruiseSpeed,
                                random.nextGaussian() * LAUNCH_WOBBLE_FACTOR * cruiseSpeed))
                .orElseGet(() -> {
                    int seed = options.seed();
                    double scale = LAUNCH_SPEED_FACTOR * cruiseSpeed;
                    // Without a direction, the burst depends only on the seed: each component is a
                    // sine in -1 to 1 scaled by 0.3 × cruise, at most 0.075 per axis at cruise
                    // 0.25.
                    return new Vec3(Math.sin(seed / 4.0D), Math.sin(seed / 3.0D), Math.sin(seed / 2.0D)).scale(scale);
                });
        // The per-tick vertical boost is added in both cases.
        return horizontal.add(0.0D, boostPerTick, 0.0D);
    }

    /** Lifetime: flight time over the route at cruise speed times a slack factor, plus the body and a margin, in ticks. */
    private static int computeLifetime(List<EssentiaStreamRoute.Node> route, double bodyTicks, double cruiseSpeed) {
        double routeLength = EssentiaStreamRoute.length(route);
        // Example: a 10-block route at cruise 0.25 takes 40 ticks, times 4 gives 160; with a
        // 20-tick body the lifetime is 160 + 20 + 100 = 280.
        int flightTicks = (int) Math.ceil(routeLength / cruiseSpeed * LIFETIME_FLIGHT_SLACK);
        return Math.max(MIN_LIFETIME_TICKS, flightTicks + (int) Math.ceil(bodyTicks) + LIFETIME_MARGIN_TICKS);
    }

    /**
     * Cull box over every route point, padded by the tube diameter plus the ring wobble, the bounds
     * margin, and the distance the damped launch boost can carry the head.
     */
    private static AABB buildBounds(List<EssentiaStreamRoute.Node> route, float radius, float verticalBoost) {
        // A damped per-tick boost v covers v / (1 - 0.985) in total, the sum of the damping
        // series; a boost of 1.5 gives 0.075 per tick and about 5 blocks.
        double boostReach = Math.abs(verticalBoost) / EssentiaStreamParticleOptions.TICKS_PER_SECOND / (1.0D - DAMPING);
        double padding = radius * 2.0D + EssentiaStreamMeshBuilder.WOBBLE_AMPLITUDE + BOUNDS_MARGIN + boostReach;
        // Starting inverted lets the first node set both corners.
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
        for (var node : route) {
            Vec3 point = node.point();
            minX = Math.min(minX, point.x);
            minY = Math.min(minY, point.y);
            minZ = Math.min(minZ, point.z);
            maxX = Math.max(maxX, point.x);
            maxY = Math.max(maxY, point.y);
            maxZ = Math.max(maxZ, point.z);
        }
        // The same padding applies on every side.
        return new AABB(minX - padding, minY - padding, minZ - padding, maxX + padding, maxY + padding, maxZ + padding);
    }
}
