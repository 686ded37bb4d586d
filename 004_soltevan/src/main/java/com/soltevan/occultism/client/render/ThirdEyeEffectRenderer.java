package com.soltevan.occultism.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Draws the third eye effect while it is active. The client start keeps one instance in OccultismClientRenderers; nothing in this code base
 * draws through it yet.
 */
@Environment(EnvType.CLIENT)
public class ThirdEyeEffectRenderer {
}
