package com.soltevan.codedefinedgui.api.texture;

import net.minecraft.resources.Identifier;

/**
 * The library's built-in sprites, by their ids on the GUI atlas. The images themselves are not part of this code
 * base.
 */
public final class GuiSprites {
    public static final GuiSprite SCROLLBAR_TRACK = sprite("widget/scrollbar_track", 6, 32);
    public static final GuiSprite SCROLLBAR_HANDLE = sprite("widget/scrollbar_handle", 6, 12);

    private GuiSprites() {
    }

    private static GuiSprite sprite(String path, int width, int height) {
        return new GuiSprite(Identifier.fromNamespaceAndPath("codedefinedgui", path), width, height, 0xFFFFFFFF);
    }
}
