package com.soltevan.occultism.fabric.util;

import com.soltevan.occultism.Occultism;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Single switch for logging every behaviour where the port deliberately
 * differs from Forge.
 */
public final class PortVerification {
	//#region fields
	/**
	 * When true, every place the port deliberately differs from Forge logs the
	 * value it actually computed. Off by default.
	 *
	 * <p>Controlled by the system property {@code occultism.verifyPort} (set it to
	 * {@code true}).
	 */
	public static final boolean ENABLED = Boolean.getBoolean("occultism.verifyPort");

	// Areas under verification, used as the log prefix and, together with
	// logOnce, as part of the de-duplication key.
	public static final String ATTRIBUTES   = "attributes";
	/**
	 * Area names double as the log prefix, so changing one changes the output that existing log
	 * searches expect.
	 */
	public static final String LOOT         = "loot";
	public static final String ACCESSORY    = "accessory";
	public static final String FAMILIAR_RING = "familiar-ring";
	public static final String ITEM_TRANSFER = "item-transfer";
	public static final String RECIPE_SYNC   = "recipe-sync";
	//#endregion fields

	//#region constructors
	private PortVerification() {
	}
	//#endregion constructors

	//#region methods
	public static void init() {
		// ENABLED is read once at class load; changing the property later has no effect.
		if (ENABLED)
			Occultism.LOGGER.info("[verify] Port verification logging is ON - every place this port deliberately differs from Forge will report the value it computed. Expect a lot of output.");
		else
			Occultism.LOGGER.debug("[verify] Port verification logging is off (-Doccultism.verifyPort=true to enable).");
	}

	public static void log(String area, String format, Object... args) {
		if (!ENABLED)
			return;
		// The area prefix is joined into the format string, so placeholders in args are still
		// filled in by the logger.
		Occultism.LOGGER.info("[verify/" + area + "] " + format, args);
	}

	// Tracks which (area, key) pairs have already been reported, so a
	// condition that can fire on every item drop or every entity tick logs
	// once per key instead of every time.
	private static final Set<String> SEEN = ConcurrentHashMap.newKeySet();

	/**
	 * Log a finding, but at most once for each {@code key} within {@code area}.
	 * Use this wherever the condition is per-item or per-entity.
	 */
	public static void logOnce(String area, String key, String format, Object... args) {
		if (!ENABLED)
			return;
		// Keys are joined with a space, so an area and key that contain spaces can collide with
		// another pair.
		if (SEEN.add(area + " " + key))
			log(area, format, args);
	}

	/**
	 * Log only when {@code changed} is true.
	 */
	public static void logIfChanged(String area, boolean changed, String format, Object... args) {
		// Does not check ENABLED itself; log() does, so nothing is printed while verification is
		// off.
		if (changed)
			log(area, format, args);
	}
	//#endregion methods
}
