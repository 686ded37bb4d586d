// Stand-in for Minecraft (host): keyboard and mouse keys.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {
    }

    /** A key by its code. */
    public record Key(int value) {
    }
}
