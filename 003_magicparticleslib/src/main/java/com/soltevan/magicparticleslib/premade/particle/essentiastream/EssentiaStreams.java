/*
 * Static entry points that build essentia stream options from two end points, from two ports or
 * from a caller's full option set, and add the result to the client level as a particle. Every
 * spawn overload funnels into the option-set overload, which places the particle at the options'
 * from point, so the provider's merge rules apply to all of them. The droplet methods only pass
 * through to a switch held by the particle class itself, so they do not depend on any one level or
 * stream.
 */
package com.soltevan.magicparticleslib.premade.particle.essentiastream;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

/**
 * Small helpers for spawning the essentia stream tube.
 *
 * <p>The endpoint overloads use default options; the full {@link EssentiaStreamParticleOptions} spawn path is for
 * callers that need more control.</p>
 */
public final class EssentiaStreams {
    /**
     * Only static helpers, so the class is never instantiated.
     */
    private EssentiaStreams() {
    }

    /**
     * Spawn a stream between two points with the given colour and default options.
     */
    public static void spawn(ClientLevel level, Vec3 from, Vec3 to, int color) {
        spawn(level, EssentiaStreamParticleOptions.of(from, to, color));
    }

    /**
     * Spawn a stream between two points with the given colour, radius, extend and length.
     */
    public static void spawn(ClientLevel level, Vec3 from, Vec3 to, int color, float radius,
                             int extend, int length) {
        spawn(level, EssentiaStreamParticleOptions.of(from, to, color, radius, extend, length));
    }

    /**
     * Spawn a stream between two points with an explicit speed.
     */
    public static void spawn(ClientLevel level, Vec3 from, Vec3 to, int color, float radius,
                             int extend, int length, float speed) {
        spawn(level, EssentiaStreamParticleOptions.of(from, to, color, radius, extend, length, speed));
    }

    /**
     * Spawn a stream from an exit port to an entry port.
     */
    public static void spawn(ClientLevel level, StreamPort exit, StreamPort entry, int color) {
        // The exit port is used for the start of the route and the entry port for its end, through
        // the options builder.
        spawn(level, EssentiaStreamParticleOptions.builder(color).exit(exit).entry(entry).build());
    }

    /**
     * Spawn a stream using the full option set, positioned at {@code from}.
     */
    public static void spawn(ClientLevel level, EssentiaStreamParticleOptions options) {
        var from = options.from();
        // The particle is spawned with zero speed; the provider decides whether this creates a new stream or
        // extends an existing one.
        level.addParticle(options, from.x, from.y, from.z, 0.0, 0.0, 0.0);
    }

    /**
     * Enables or disables droplets for streams.
     */
    public static void setDropletsEnabled(boolean enabled) {
        // The setting is stored on the particle class rather than on any one stream.
        EssentiaStreamParticle.setDropletsEnabled(enabled);
    }

    /** Returns whether streams render droplets. */
    public static boolean areDropletsEnabled() {
        return EssentiaStreamParticle.areDropletsEnabled();
    }
}
