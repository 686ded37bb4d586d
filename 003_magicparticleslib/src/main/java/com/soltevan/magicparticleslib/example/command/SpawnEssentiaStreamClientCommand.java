/*
 * Registers the client-side command `mpl spawn essentia_stream` with optional positional arguments
 * extend, radius, length and speed, which must be given in that order; each node's executor fills
 * the omitted trailing values with the defaults below. Every executor ends in `spawn`. It resolves
 * an origin and target from the player through CommonTargeting, picks a random hue and passes
 * everything to EssentiaStreams.spawn. It then reports the values, or sends a failure message and
 * returns 0 when there is no player or client level.
 */
package com.soltevan.magicparticleslib.example.command;

import com.soltevan.magicparticleslib.example.CommonTargeting;
import com.soltevan.magicparticleslib.premade.particle.essentiastream.EssentiaStreamParticleOptions;
import com.soltevan.magicparticleslib.premade.particle.essentiastream.EssentiaStreams;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.Locale;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public final class SpawnEssentiaStreamClientCommand {
    private static final String ROOT_COMMAND = "mpl";
    private static final String SPAWN_SUBCOMMAND = "spawn";
    private static final String ESSENTIA_STREAM_SUBCOMMAND = "essentia_stream";
    private static final String EXTEND_ARGUMENT = "extend";
    private static final String RADIUS_ARGUMENT = "radius";
    private static final String LENGTH_ARGUMENT = "length";
    private static final String SPEED_ARGUMENT = "speed";

    /**
     * Values used for any trailing arguments left out; for example, `/mpl spawn essentia_stream 2
     * 0.3` runs with extend 2, radius 0.3, length 20 and speed 1.25.
     */
    private static final int DEFAULT_EXTEND = 0;
    private static final float DEFAULT_RADIUS = 0.15F;
    private static final int DEFAULT_LENGTH = 20;
    private static final float DEFAULT_SPEED = 1.25F;

    /**
     * Brigadier rejects a radius outside these bounds during parsing, so `spawn` never sees one.
     */
    private static final float MIN_RADIUS = 0.01F;
    private static final float MAX_RADIUS = 1.0F;

    private static final double TARGET_RANGE = 16.0D;
    private static final double ENTITY_MARGIN = 0.5D;
    private static final float RANDOM_SATURATION = 0.6F;
    private static final float RANDOM_BRIGHTNESS = 1.0F;

    private SpawnEssentiaStreamClientCommand() {
    }

    public static void register(final CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal(ROOT_COMMAND)
                .then(Commands.literal(SPAWN_SUBCOMMAND)
                        .then(essentiaStreamLiteral())));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> essentiaStreamLiteral() {
        // The bare literal with no arguments runs with all four defaults.
        LiteralArgumentBuilder<CommandSourceStack> literal = Commands.literal(ESSENTIA_STREAM_SUBCOMMAND)
                .executes(context -> spawn(context.getSource(), DEFAULT_EXTEND, DEFAULT_RADIUS, DEFAULT_LENGTH,
                        DEFAULT_SPEED));

        // Extend has a lower bound of 0 and no upper bound.
        RequiredArgumentBuilder<CommandSourceStack, ?> extend = Commands.argument(EXTEND_ARGUMENT,
                        IntegerArgumentType.integer(0))
                .executes(context -> spawn(context.getSource(), IntegerArgumentType.getInteger(context, EXTEND_ARGUMENT),
                        DEFAULT_RADIUS, DEFAULT_LENGTH, DEFAULT_SPEED));

        RequiredArgumentBuilder<CommandSourceStack, ?> radius = Commands.argument(RADIUS_ARGUMENT,
                        FloatArgumentType.floatArg(MIN_RADIUS, MAX_RADIUS))
                .executes(context -> spawn(context.getSource(), IntegerArgumentType.getInteger(context, EXTEND_ARGUMENT),
                        FloatArgumentType.getFloat(context, RADIUS_ARGUMENT), DEFAULT_LENGTH, DEFAULT_SPEED));

        RequiredArgumentBuilder<CommandSourceStack, ?> length = Commands.argument(LENGTH_ARGUMENT,
                        IntegerArgumentType.integer(EssentiaStreamParticleOptions.MIN_LENGTH, EssentiaStreamParticleOptions.MAX_LENGTH))
                .executes(context -> spawn(context.getSource(), IntegerArgumentType.getInteger(context, EXTEND_ARGUMENT),
                        FloatArgumentType.getFloat(context, RADIUS_ARGUMENT),
                        IntegerArgumentType.getInteger(context, LENGTH_ARGUMENT),
                        DEFAULT_SPEED));

        RequiredArgumentBuilder<CommandSourceStack, ?> speed = Commands.argument(SPEED_ARGUMENT,
                        FloatArgumentType.floatArg(EssentiaStreamParticleOptions.MIN_SPEED, EssentiaStreamParticleOptions.MAX_SPEED))
                .executes(context -> spawn(context.getSource(), IntegerArgumentType.getInteger(context, EXTEND_ARGUMENT),
                        FloatArgumentType.getFloat(context, RADIUS_ARGUMENT),
                        IntegerArgumentType.getInteger(context, LENGTH_ARGUMENT),
                        FloatArgumentType.getFloat(context, SPEED_ARGUMENT)));

        // `then(builder)` builds the child node when it is called, so the tree is attached from
        // the innermost node outward; attaching an outer node first would leave out the deeper
        // arguments.
        length.then(speed);
        radius.then(length);
        extend.then(radius);
        literal.then(extend);
        return literal;
    }

    private static int spawn(final CommandSourceStack source, final int extend, final float radius, final int length,
                             final float speed) {
        // Both conditions must hold, and the pattern variables give typed access to the player and
        // client level.
        if (source.getEntity() instanceof Player player && player.level() instanceof ClientLevel level) {
            CommonTargeting.Targeting targeting = CommonTargeting.resolve(player, TARGET_RANGE, ENTITY_MARGIN);
            // A random hue in [0, 1) with fixed saturation and brightness gives a varied but vivid
            // packed RGB colour on each run.
            int color = Mth.hsvToRgb(level.getRandom().nextFloat(), RANDOM_SATURATION, RANDOM_BRIGHTNESS);
            EssentiaStreams.spawn(level, targeting.origin(), targeting.target(), color, radius, extend, length, speed);
            source.sendSuccess(
                    () -> Component.literal(String.format(Locale.ROOT,
                            "Spawned essentia stream: extend %d, radius %.2f, length %d ticks, speed %.2f blocks/s.",
                            extend, radius, length, speed)),
                    false);
            // A result of 1 tells the dispatcher that the command succeeded.
            return 1;
        }

        // This check is repeated so that the failure message names whichever condition actually
        // failed.
        if (!(source.getEntity() instanceof Player)) {
            source.sendFailure(Component.literal("This command requires a local player."));
        } else {
            source.sendFailure(Component.literal("This command requires a client level."));
        }
        return 0;
    }
}
