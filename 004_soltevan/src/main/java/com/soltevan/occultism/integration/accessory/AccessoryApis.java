package com.soltevan.occultism.integration.accessory;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.registry.OccultismItems;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Picks the accessory backend: Trinkets Updated when it is installed, otherwise none, in which
 * case the items work from the inventory. Accessories and plain "trinkets" are detected and
 * warned about, but have no backend in this build.
 */
public final class AccessoryApis {

    /**
     * Mod ids checked through the Fabric loader; they must match the installed mods' ids exactly.
     */
    private static final String TRINKETS = "trinkets";
    private static final String TRINKETS_UPDATED = "trinkets_updated";
    private static final String ACCESSORIES = "accessories";

    public enum Backend {
        ACCESSORIES_MOD,
        TRINKETS_MOD,
        NONE
    }

    /**
     * Start as "none" with a no-op adapter, so callers before init see nothing equipped rather
     * than null.
     */
    static private Backend backend = Backend.NONE;
    static private AccessoryApi api = new NoopAccessoryApi();

    private AccessoryApis() {
    }

    public static Backend backend() {
        return backend;
    }

    /**
     * Decides the backend and builds the matching adapter.
     */
    public static void init() {
        // The Accessories check only logs; it never changes the backend, so the Trinkets check
        // below still decides.
        FabricLoader loader = FabricLoader.getInstance();
        if (loader.isModLoaded(ACCESSORIES)) {
            Occultism.LOGGER.warn(
                    "Accessories is installed, but this build has no Accessories backend - it had no {} " +
                            "release when this was built. Falling back to Trinkets or to the inventory.",
                    "26.1");
        }
        // Trinkets Updated is the only mod that yields a real backend.
        if (loader.isModLoaded(TRINKETS_UPDATED)) {
            backend = Backend.TRINKETS_MOD;
            api = new TrinketsUpdatedAccessoryApi();
            TrinketsUpdatedFamiliarRing.register(OccultismItems.FAMILIAR_RING.get());
            Occultism.LOGGER.info("Accessory backend: Trinkets (Trinkets Updated).");
        } else {
            // A plain "trinkets" mod is not supported, so it only gets a warning.
            if (loader.isModLoaded(TRINKETS)) {
                Occultism.LOGGER.warn(
                        "A 'trinkets' mod is installed that is not Trinkets Updated - there is no other " +
                                "Trinkets for 26.3, so it cannot be used. Falling back to the inventory.");
            }
            // Resetting both fields keeps backend() and get() consistent if init runs again.
            backend = Backend.NONE;
            api = new NoopAccessoryApi();
            Occultism.LOGGER.info("Accessory backend: none installed - satchel, goggles, familiar ring and storage " +
                    "remote will work from the inventory instead.");
        }
    }

    /**
     * Never null.
     */
    public static AccessoryApi get() {
        // Always one of the two adapters assigned above, never null.
        return api;
    }
}
