/*
 * Holds one client-only instance each of the selected-block renderer and the third-eye effect
 * renderer, created when the class first initializes; the private constructor prevents any further
 * instances.
 */
package com.soltevan.occultism.fabric.client;

import com.soltevan.occultism.client.render.SelectedBlockRenderer;
import com.soltevan.occultism.client.render.ThirdEyeEffectRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Singleton instances of client-side renderers.
 */
@Environment(EnvType.CLIENT)
public final class OccultismClientRenderers {

    public static final SelectedBlockRenderer SELECTED_BLOCK = new SelectedBlockRenderer();
    public static final ThirdEyeEffectRenderer THIRD_EYE = new ThirdEyeEffectRenderer();

    private OccultismClientRenderers() {
    }
}
