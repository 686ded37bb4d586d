/*
 * Four public boolean constants, all true. As static final compile-time constants, they are
 * inlined into any class that reads them.
 */
package com.soltevan.occultism.fabric;

/**
 * Feature switches for the port's parity replacements.
 */
public final class ParitySwaps {

    public static final boolean SIGN_BLOCK_MODELS = true;

    public static final boolean OTHERWORLD_WOOD_FUEL = true;

    public static final boolean HANGING_SIGN_EDITOR = true;

    public static final boolean PEACEFUL_ENTITY_PREVIEWS = true;

    private ParitySwaps() {
    }
}
