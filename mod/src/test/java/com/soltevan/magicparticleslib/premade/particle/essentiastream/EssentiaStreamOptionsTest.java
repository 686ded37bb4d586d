/*
 * Tests essentia stream options and routes. The first test builds options with every shaping field
 * set and round trips them through the NBT codec and the byte stream codec. It then strips the
 * shaping keys from the encoded tag to show that parsing fills in defaults. The second test
 * expands a route with one waypoint, first with a sharp corner and then with a rounded one, and
 * compares the route lengths.
 */
package com.soltevan.magicparticleslib.premade.particle.essentiastream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class EssentiaStreamOptionsTest {
    @Test
    void optionsRoundTripThroughTheirCodecAndStreamCodec() {
        var options = EssentiaStreamParticleOptions.builder(0x40A0FF)
                .from(new Vec3(0, 1, 0))
                .via(new Vec3(2, 1, 0))
                .twirl(new Vec3(2, 2, 2), 0.5F, 2.0F, 0.0F, 1.0F)
                .to(new Vec3(2, 1, 3))
                .seed(42)
                .length(60)
                .cornerRadius(0.5F)
                .key("test")
                .launchDirection(new Vec3(0, 1, 0))
                .build();
        // The encoded tag is kept, because the default check below edits it.
        var tag = EssentiaStreamParticleOptions.CODEC.codec().encodeStart(NbtOps.INSTANCE, options).getOrThrow();
        assertEquals(options, EssentiaStreamParticleOptions.CODEC.codec().parse(NbtOps.INSTANCE, tag).getOrThrow());

        var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.EMPTY);
        EssentiaStreamParticleOptions.STREAM_CODEC.encode(buffer, options);
        assertEquals(options, EssentiaStreamParticleOptions.STREAM_CODEC.decode(buffer));
        // The stream codec reads back exactly the bytes it wrote, with nothing left over.
        assertEquals(0, buffer.readableBytes());

        // Only the core keys: every shaping field takes its default.
        var core = (CompoundTag) tag;
        // The shaping keys are set to null here, and the loop below copies only entries that are
        // not null into a fresh tag.
        for (String key : List.of("launchDirection", "length", "twirls", "key", "cornerRadius"))
            core.put(key, null);
        CompoundTag coreOnly = new CompoundTag();
        for (String key : core.keySet())
            if (core.get(key) != null)
                coreOnly.put(key, core.get(key));
        var defaults = EssentiaStreamParticleOptions.CODEC.codec().parse(NbtOps.INSTANCE, coreOnly).getOrThrow();
        // With the length key gone, parsing uses DEFAULT_LENGTH, and the missing key field parses
        // as empty.
        assertEquals(EssentiaStreamParticleOptions.DEFAULT_LENGTH, defaults.length());
        assertTrue(defaults.key().isEmpty());
    }

    @Test
    void aRouteThroughAWaypointBendsRoundItsCorner() {
        var from = new Vec3(0, 0, 0);
        var corner = new Vec3(2, 0, 0);
        var to = new Vec3(2, 0, 2);
        var sharp = EssentiaStreamRoute.expand(from, List.of(corner), List.of(), to);
        // Without rounding the route is just from, corner and to, and its length is 2 + 2 = 4.
        assertEquals(3, sharp.size());
        assertEquals(4.0, EssentiaStreamRoute.length(sharp), 1.0E-9);

        // A corner radius of 0.5 replaces the corner with extra nodes around a curve.
        var rounded = EssentiaStreamRoute.expand(from, List.of(corner), List.of(), to, 0.5);
        assertTrue(rounded.size() > 3);
        // At least one node is marked exact, and the corner point itself no longer appears in the
        // route.
        assertTrue(rounded.stream().anyMatch(EssentiaStreamRoute.Node::exact));
        assertTrue(rounded.stream().noneMatch(node -> node.point().equals(corner)));
        // A quarter circle of radius 0.5 replaces two legs of 0.5.
        assertEquals(3.0 + Math.PI / 4, EssentiaStreamRoute.length(rounded), 0.01);
    }
}
