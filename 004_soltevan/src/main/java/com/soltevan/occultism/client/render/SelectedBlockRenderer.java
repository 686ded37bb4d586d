package com.soltevan.occultism.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Highlights the blocks that Occultism's items select, such as a storage remote's target. The client start keeps one instance in OccultismClientRenderers; nothing in this code base
 * draws through it yet.
 */
@Environment(EnvType.CLIENT)
public class SelectedBlockRenderer {
}
