package com.soltevan.codedefinedgui.api.widget;

import com.soltevan.codedefinedgui.api.style.BuiltinGuiParts;
import com.soltevan.codedefinedgui.api.style.StyleContext;
import com.soltevan.codedefinedgui.api.texture.GuiSprite;
import com.soltevan.codedefinedgui.api.texture.GuiSprites;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * An on/off toggle sprite. Purely visual. Renders from {@link BuiltinGuiParts#TOGGLE_SWITCH}
 * and {@link BuiltinGuiParts#TOGGLE_SWITCH_HOVER}, each with on and off sprites.
 */
public final class ToggleSwitch {
    /** Rendered width in pixels. */
    public static final int WIDTH = 26;

    /** Rendered height in pixels. */
    public static final int HEIGHT = 12;

    /**
     * Static drawing only; never instantiated.
     */
    private ToggleSwitch() {
    }

    /** Draws the toggle at the given rendered position. */
    public static void extract(GuiGraphicsExtractor graphics, StyleContext style, int x, int y,
                               boolean on, boolean hovered) {
        GuiSprite sprite;
        // The hover state picks the style part; the on flag picks its on or off sprite.
        if (hovered) {
            sprite = on
                    ? style.onSprite(BuiltinGuiParts.TOGGLE_SWITCH_HOVER, GuiSprites.TOGGLE_ON_HOVER)
                    : style.offSprite(BuiltinGuiParts.TOGGLE_SWITCH_HOVER, GuiSprites.TOGGLE_OFF_HOVER);
        } else {
            sprite = on
                    ? style.onSprite(BuiltinGuiParts.TOGGLE_SWITCH, GuiSprites.TOGGLE_ON)
                    : style.offSprite(BuiltinGuiParts.TOGGLE_SWITCH, GuiSprites.TOGGLE_OFF);
        }
        // Always drawn at the fixed 26 × 12, whichever sprite was chosen.
        sprite.extractRenderState(graphics, x, y, WIDTH, HEIGHT);
    }
}
