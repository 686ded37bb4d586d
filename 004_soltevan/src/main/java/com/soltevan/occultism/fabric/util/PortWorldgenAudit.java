/*
 * Looks up the occultism:grove_underground feature on a running server, reads its private
 * sub-feature and config by reflection, then tries real placement at grove roots near chunk 0,0.
 * run resets the shared FAILURES list and checks counter, and calls grove inside a catch that
 * turns any exception or linkage error into a recorded failure. It then logs either PASS or every
 * failure, and reports zero assertions as a failure of its own. check counts each assertion, and
 * failures() returns an unmodifiable copy for a harness.
 */
package com.soltevan.occultism.fabric.util;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.common.level.multichunk.MultiChunkFeature;
import com.soltevan.occultism.common.level.multichunk.MultiChunkFeatureConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.XoroshiroRandomSource;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Checks that the grove MultiChunkFeature actually places a grove.
 *
 * <p>This searches grove roots in rings around chunk 0,0 and records whether
 * placement succeeds anywhere. {@code MultiChunkFeature.place} requires a
 * non-null {@code subFeature}; if the decoded feature has none, every
 * invocation returns false and no underground grove can ever generate, while
 * nothing else fails. This reports that loudly instead of passing quietly.
 */
public final class PortWorldgenAudit {

	//#region fields
	private static final int SEARCH_RADIUS_CHUNKS = 48;

	/**
	 * Caps how many grove roots get a placement attempt; the search also stops at the first
	 * success.
	 */
	private static final int MAX_ATTEMPTS = 16;
	//#endregion fields

	//#region constructors
	private PortWorldgenAudit() {
	}
	//#endregion constructors

	//#region methods
	public static void run(MinecraftServer server) {
		FAILURES.clear();
		checks = 0;
		// Anything grove throws is caught here and recorded, so run logs a finding instead of
		// propagating it. LinkageError is caught as well because it is an Error, not an Exception.
		try {
			grove(server);
		} catch (Exception | LinkageError e) {
			FAILURES.add("the audit itself threw (" + e + ") - this is a finding about the audit, not necessarily about the grove");
			Occultism.LOGGER.error("[port-audit/worldgen] threw", e);
		}
		Occultism.LOGGER.info("[port-audit/worldgen] ran {} assertions", checks);
		if (checks == 0)
			FAILURES.add("ran ZERO assertions - the worldgen audit itself is broken");
		if (FAILURES.isEmpty()) {
			Occultism.LOGGER.info("[port-audit/worldgen] PASS");
		} else {
			Occultism.LOGGER.error("[port-audit/worldgen] {} PROBLEM(S):", FAILURES.size());
			for (String failure : FAILURES)
				Occultism.LOGGER.error("[port-audit/worldgen]   {}", failure);
		}
	}

	public static List<String> failures() {
		return List.copyOf(FAILURES);
	}
	private static void check(boolean condition, String message) {
		checks++;
		if (!condition)
			FAILURES.add(message);
	}

	/**
	 * Static state shared by check, run and failures(); run clears both before each audit.
	 */
	private static final List<String> FAILURES = new ArrayList<>();

	private static int checks;

	private static void grove(MinecraftServer server) throws ReflectiveOperationException {
		var key = ResourceKey.<Feature<?>>create(
				Registries.FEATURE,
				Identifier.fromNamespaceAndPath("occultism", "grove_underground"));
		// The Optional is empty when the key is not registered. In that case the failure is
		// recorded and the method returns, since nothing below works without the feature.
		var holder = server.registryAccess().lookupOrThrow(Registries.FEATURE).get(key);
		check(holder.isPresent(), "occultism:grove_underground is not in the feature registry");
		if (holder.isEmpty())
			return;
		var feature = holder.get().value();
		check(feature instanceof MultiChunkFeature,
				"occultism:grove_underground is a " + feature.getClass().getName()
						+ ", not a MultiChunkFeature - this audit no longer matches upstream's code");
		if (!(feature instanceof MultiChunkFeature grove))
			return;

		var subFeatureField = MultiChunkFeature.class
				.getDeclaredField("subFeature");
		// subFeature is private, hence setAccessible. A missing field throws NoSuchFieldException,
		// which run catches and records.
		subFeatureField.setAccessible(true);
		check(subFeatureField.get(grove) != null,
				"the grove was decoded with NO sub-feature, so place() returns false and no underground grove can ever generate"
						+ " (upstream 26.3's MultiChunkFeature.CODEC)");

		var configField = MultiChunkFeature.class
				.getDeclaredField("config");
		configField.setAccessible(true);
		// The config supplies featureSeedSalt and chanceToGenerate for the root test in the loop
		// below.
		var config = (MultiChunkFeatureConfig) configField.get(grove);

		var level = server.overworld();
		ChunkGenerator generator = level.getChunkSource().getGenerator();
		// The seed 0 has no effect, because setSeed replaces it for every candidate chunk.
		var rootRandom = new XoroshiroRandomSource(0L);
		int attempts = 0;
		int placed = 0;
		search:
		for (int ring = 0; ring <= SEARCH_RADIUS_CHUNKS; ring++) {
			for (int x = -ring; x <= ring; x++) {
				for (int z = -ring; z <= ring; z++) {
					if (Math.max(Math.abs(x), Math.abs(z)) != ring)
						continue; // ring shells only
					// Seeding from the world seed, the chunk coordinates and the salt gives each
					// chunk a fixed roll. A roll of 0 from nextInt(chanceToGenerate) marks a root,
					// so with a chance of 20 about one chunk in 20 qualifies.
					rootRandom.setSeed(MultiChunkFeature
							.getLargeFeatureWithSaltSeed(level.getSeed(), x, z, config.featureSeedSalt));
					if (rootRandom.nextInt(config.chanceToGenerate) != 0)
						continue; // not a root

					attempts++;
					// Seeding a fresh RandomSource with the attempt number keeps each attempt
					// reproducible. The target is the block position at the chunk's origin corner.
					if (grove.place(level, generator, RandomSource.create(attempts),
							new ChunkPos(x, z).getWorldPosition()))
						placed++;
					// Leaves all three loops at the first success or after MAX_ATTEMPTS roots, so
					// a working grove costs a single placement.
					if (placed > 0 || attempts >= MAX_ATTEMPTS)
						break search;
				}
			}
		}
		// If no root is found, both this check and the next fail, since placed is then also 0.
		check(attempts > 0, "found no grove root within " + SEARCH_RADIUS_CHUNKS + " chunks of 0,0 - placement untested");
		check(placed > 0,
				"place() returned false at all " + attempts + " grove roots tried - no underground grove generates");
		Occultism.LOGGER.info("[port-audit/worldgen] grove: {} root(s) tried, {} placed", attempts, placed);
	}
	//#endregion methods
}
