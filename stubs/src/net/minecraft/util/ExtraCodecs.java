// Stand-in for Minecraft (host): more codecs.
package net.minecraft.util;

import com.mojang.serialization.Codec;

public final class ExtraCodecs {
    /** An ARGB colour as one number. */
    public static final Codec<Integer> ARGB_COLOR_CODEC = Codec.INT;

    private ExtraCodecs() {
    }
}
