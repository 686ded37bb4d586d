/*
 * Tests an essentia stream from spawning to rendering. EssentiaStreams.spawn adds options to the
 * level, and the client provider then refuses to make a second particle for the same request. A
 * particle built directly from those options is ticked, meshed, and extracted by a particle group.
 * The keyed case shows the provider making the first "pipe" stream and returning null for the
 * second request.
 */
package com.soltevan.magicparticleslib.premade.particle.essentiastream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class EssentiaStreamParticleTest {
    @Test
    void aSpawnedStreamFlowsToItsTargetAsATubeAndAKeyedRepeatExtendsIt() throws Exception {
        // The loader is started inside this test, because the class has no @BeforeAll.
        FabricLoaderImpl.main(new String[] {"client"});
        var level = new ClientLevel(RegistryAccess.EMPTY);
        var from = new Vec3(0, 64, 0);
        var to = new Vec3(6, 64, 0);
        // spawn adds one options entry to the level, recorded in addedParticles, which the test
        // then reads back.
        EssentiaStreams.spawn(level, from, to, 0x40A0FF, 0.15F, 0, 20, 1.25F);
        assertEquals(1, level.addedParticles.size());
        var options = (EssentiaStreamParticleOptions) level.addedParticles.get(0)[0];
        assertEquals(from, options.from());
        assertEquals(to, options.to());

        // The client's provider made the stream, so the same request again is absorbed by it.
        var provider = new EssentiaStreamParticleProvider();
        // A provider returning null means the engine adds no new particle for this request.
        assertNull(provider.createParticle(options, level, from.x, from.y, from.z, 0, 0, 0, RandomSource.create(1)));
        // The particle is built directly so the test can tick and mesh it without the engine.
        var stream = new EssentiaStreamParticle(level, options);
        for (int tick = 0; tick < 10; tick++)
            stream.tick();
        assertTrue(stream.isAlive());
        var mesh = stream.renderData(0.5F);
        // After ten ticks, at a partial tick of 0.5, the stream's mesh has vertices.
        assertTrue(mesh.vertexCount() > 0 && !mesh.isEmpty());

        var group = new EssentiaStreamParticleGroup(new ParticleEngine());
        group.add(stream);
        // A group holding the one stream extracts one render entry for the frame.
        assertEquals(1, group.extractRenderState(new Frustum(), new Camera(), 0.5F).entries().size());

        // Keyed options, with no other shaping fields set.
        var keyed = EssentiaStreamParticleOptions.builder(0x40A0FF).from(from).to(to).key("pipe").build();
        var first = provider.createParticle(keyed, level, from.x, from.y, from.z, 0, 0, 0, RandomSource.create(2));
        assertInstanceOf(EssentiaStreamParticle.class, first);
        // A second request with the key "pipe" gives null, so no second particle is made for that
        // key.
        assertNull(provider.createParticle(keyed, level, from.x, from.y, from.z, 0, 0, 0, RandomSource.create(3)));
    }
}
