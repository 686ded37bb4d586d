/*
 * Decides, for each spawn request, whether to create a new essentia stream particle or fold the
 * request into one that is already alive. Requests carrying a key string are matched by that key,
 * and the matching live stream is extended. Keyless requests are matched by source block, target
 * block and colour, and are absorbed when the existing stream accepts them. Two static maps track
 * the live streams and are emptied when the client level changes or clearLiveStreams is called.
 * Returning null tells the particle engine that no new particle was made.
 */
package com.soltevan.magicparticleslib.premade.particle.essentiastream;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

import org.jspecify.annotations.Nullable;

/**
 * Folds identical live streams onto one existing particle.
 */
public class EssentiaStreamParticleProvider implements ParticleProvider<EssentiaStreamParticleOptions> {
    private static final Map<MergeKey, EssentiaStreamParticle> LIVE_STREAMS = new HashMap<>();
    private static final Map<String, EssentiaStreamParticle> KEYED_STREAMS = new HashMap<>();
    /**
     * Held weakly so this static field does not keep a replaced level reachable; a fresh provider
     * state starts with a null referent, so the first call always resets.
     */
    private static WeakReference<ClientLevel> mergeLevel = new WeakReference<>(null);

    @Override
    public @Nullable Particle createParticle(EssentiaStreamParticleOptions options, ClientLevel level,
                                             double x, double y, double z, double xAux, double yAux, double zAux, RandomSource random) {
        resetIfLevelChanged(level);
        // Dead streams are pruned before lookup, so a stale entry is never extended and the maps
        // do not grow with finished streams.
        LIVE_STREAMS.values().removeIf(stream -> !stream.isAlive());
        KEYED_STREAMS.values().removeIf(stream -> !stream.isAlive());

        if (options.key().isPresent()) {
            String key = options.key().get();
            var keyed = KEYED_STREAMS.get(key);
            if (keyed != null && keyed.isAlive()) {
                keyed.extend(options);
                return null;
            }

            var stream = new EssentiaStreamParticle(level, options);
            KEYED_STREAMS.put(key, stream);
            return stream;
        }

        var key = MergeKey.of(options);
        var existing = LIVE_STREAMS.get(key);
        // When the existing stream refuses to absorb, a new stream is created below and overwrites
        // the map entry, so later requests merge into the newer one.
        if (existing != null && existing.canAbsorb()) {
            existing.absorb(options.extend());
            return null;
        }

        var stream = new EssentiaStreamParticle(level, options);
        LIVE_STREAMS.put(key, stream);
        return stream;
    }

    public static void clearLiveStreams() {
        LIVE_STREAMS.clear();
        KEYED_STREAMS.clear();
    }

    private static void resetIfLevelChanged(ClientLevel level) {
        if (mergeLevel.get() != level) {
            LIVE_STREAMS.clear();
            KEYED_STREAMS.clear();
            mergeLevel = new WeakReference<>(level);
        }
    }

    /**
     * Endpoints are reduced to the blocks that contain them, so streams whose ends fall in the
     * same blocks share a key; for example from points (1.2, 64.9, 3.5) and (1.8, 64.1, 3.0) both
     * become block (1, 64, 3).
     */
    private record MergeKey(BlockPos from, BlockPos to, int color) {
        static MergeKey of(EssentiaStreamParticleOptions options) {
            return new MergeKey(
                    BlockPos.containing(options.from().x, options.from().y, options.from().z),
                    BlockPos.containing(options.to().x, options.to().y, options.to().z),
                    options.color());
        }
    }
}
