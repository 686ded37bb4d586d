package com.soltevan.occultism.fabric.client.extensions.common;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * How a mob effect shows on the client beyond vanilla's drawing. None of its methods is called by
 * this code base, so it holds none yet.
 */
@Environment(EnvType.CLIENT)
public interface IClientMobEffectExtensions {
}
