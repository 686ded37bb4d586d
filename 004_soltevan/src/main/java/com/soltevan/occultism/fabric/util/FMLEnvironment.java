package com.soltevan.occultism.fabric.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Forge's {@code FMLEnvironment}, backed by the Fabric loader. The values are read once and served as plain fields.
 */
public final class FMLEnvironment {
    /**
     * Read once when the class initialises; later loader changes are not seen.
     */
    public static final EnvType dist = FabricLoader.getInstance().getEnvironmentType();

    /**
     * True outside a development environment.
     */
    public static final boolean production = !FabricLoader.getInstance().isDevelopmentEnvironment();

    public static EnvType getDist() {
        return dist;
    }

    private FMLEnvironment() {}
}
