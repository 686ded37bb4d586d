/*
 * Tests the "mpl spawn" client command through a dispatcher that start() fills by firing the
 * client command registration event. Each test builds a ClientLevel and a Player facing +x, runs a
 * command string against a CommandSourceStack wrapping that player, and inspects the particle
 * options added to the level, the feedback lines, or what the particle engine submits for
 * rendering. The first test also checks which particle types have a provider registered, and the
 * last checks refused arguments and a source with no player.
 */
package com.soltevan.magicparticleslib.example.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.soltevan.magicparticleslib.premade.particle.electricarc.ElectricArcParticleOptions;
import com.soltevan.magicparticleslib.premade.particle.essentiastream.EssentiaStreamParticleOptions;
import com.soltevan.magicparticleslib.premade.particle.essentiastream.EssentiaStreamParticleProvider;
import com.soltevan.magicparticleslib.registry.ParticleTypeRegistry;
import com.soltevan.magicparticleslib.registry.RenderTypeRegistry;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpawnEssentiaStreamClientCommandTest {
    /**
     * One dispatcher is shared by all tests; it is filled once in start() and never cleared.
     */
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();

    @BeforeAll
    static void start() throws Exception {
        FabricLoaderImpl.main(new String[] {"client"});
        // Invoking the event hands DISPATCHER to every registered listener, which is how the mpl
        // command gets into it; null is passed for the second argument.
        ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);
    }

    @Test
    void theCommandSpawnsAStreamAtWhatThePlayerLooksAtWithDefaultsForTheRest() throws CommandSyntaxException {
        // The stream type has its provider in place, while the bubble type still has a pending
        // factory.
        assertInstanceOf(EssentiaStreamParticleProvider.class, ParticleFactoryRegistry.getInstance().get(ParticleTypeRegistry.ESSENTIA_STREAM.get()));
        assertInstanceOf(ParticleFactoryRegistry.PendingParticleFactory.class, ParticleFactoryRegistry.getInstance().get(ParticleTypeRegistry.BUBBLE.get()));
        var level = new ClientLevel(RegistryAccess.EMPTY);
        var player = new Player(level);
        // Looking along +x at an entity 6 blocks ahead, at eye height.
        player.setRot(-90.0F, 0.0F);
        var target = new Entity(level);
        // y 1.62 matches the eye height used for from, so the level look line meets the entity.
        target.setPos(6.0, 1.62, 0.0);
        level.addFreshEntity(target);
        var source = new CommandSourceStack(player);

        // A result of 1 means the command ran; only extend 2 and radius 0.3 are given, so length
        // and speed take the values 20 and 1.25 checked below.
        assertEquals(1, DISPATCHER.execute("mpl spawn essentia_stream 2 0.3", source));
        var options = (EssentiaStreamParticleOptions) level.addedParticles.get(0)[0];
        assertEquals(2, options.extend());
        assertEquals(0.3F, options.radius(), 1.0E-6);
        assertEquals(20, options.length());
        assertEquals(1.25F, options.speed(), 1.0E-6);
        // The stream starts at the player's eye height above the origin.
        assertEquals(0.0, options.from().distanceTo(new Vec3(0, 1.62, 0)), 1.0E-6);
        // The stream ends at x 5.5, half a block short of the entity's position at x 6.
        assertEquals(0.0, options.to().distanceTo(new Vec3(5.5, 1.62, 0)), 1.0E-6);
        // The feedback prints the radius with two decimals, 0.3 becoming 0.30.
        assertEquals(List.of("Spawned essentia stream: extend 2, radius 0.30, length 20 ticks, speed 1.25 blocks/s."), source.feedback);
    }

    @Test
    void theStreamAndAnArcAreDrawnThroughTheirRenderGroupsWhileTheyLive() throws CommandSyntaxException {
        var level = new ClientLevel(RegistryAccess.EMPTY);
        var player = new Player(level);
        player.setRot(-90.0F, 0.0F);
        // Four arguments this time: extend 3, radius 0.2, length 30 and speed 2.5.
        DISPATCHER.execute("mpl spawn essentia_stream 3 0.2 30 2.5", new CommandSourceStack(player));
        // The arc is added to the level directly, without the command, so the stream and the arc
        // are both in the engine.
        level.addParticle(new ElectricArcParticleOptions(new Vec3(4, 1.62, 0), 0x80C0FF, 2.0F, 7, 20), 0, 1.62, 0, 0, 0, 0);
        var engine = Minecraft.getInstance().particleEngine;
        for (int tick = 0; tick < 10; tick++)
            engine.tick();
        var frame = new SubmitNodeStorage();
        engine.render(frame, new Frustum(), new Camera(), new CameraRenderState(), 0.5F);
        assertEquals(Set.of(RenderTypeRegistry.essentiaStream(), RenderTypeRegistry.electricArc()),
                frame.submitted.stream().filter(geometry -> geometry.vertices() > 0).map(SubmitNodeStorage.CustomGeometry::renderType).collect(Collectors.toSet()));

        for (int tick = 0; tick < 400; tick++)
            engine.tick();
        frame = new SubmitNodeStorage();
        engine.render(frame, new Frustum(), new Camera(), new CameraRenderState(), 0.5F);
        assertEquals(List.of(), frame.submitted);
    }

    @Test
    void aRadiusOutOfBoundsIsRefusedWhileParsingAndASourceWithoutAPlayerFails() throws CommandSyntaxException {
        // A source with a null player, for the failure cases.
        var source = new CommandSourceStack(null);
        // A radius of 5 is out of the argument's bounds, so parsing throws before the command
        // runs.
        assertThrows(CommandSyntaxException.class, () -> DISPATCHER.execute("mpl spawn essentia_stream 2 5", source));
        // "mpl spawn" without a particle name does not form a complete command and throws.
        assertThrows(CommandSyntaxException.class, () -> DISPATCHER.execute("mpl spawn", source));
        // This one parses, but with no player the command returns 0 and reports the failure shown
        // below.
        assertEquals(0, DISPATCHER.execute("mpl spawn essentia_stream", source));
        assertEquals(List.of("failure: This command requires a local player."), source.feedback);
    }
}
