package com.soltevan.occultism.integration.jei;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Tells whether JEI is present, so JEI classes are only touched when it is.
 */
public class OccultismJeiIntegration {
    private static final OccultismJeiIntegration INSTANCE = new OccultismJeiIntegration();

    public static OccultismJeiIntegration get() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return FabricLoader.getInstance().isModLoaded("jei");
    }
}
