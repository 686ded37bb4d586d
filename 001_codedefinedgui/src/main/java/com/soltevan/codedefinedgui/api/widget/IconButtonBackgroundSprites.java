package com.soltevan.codedefinedgui.api.widget;

import com.soltevan.codedefinedgui.api.texture.GuiSprite;
import com.soltevan.codedefinedgui.api.texture.GuiSprites;

/**
 * The backgrounds an {@link IconButtonWidget} draws under its icon: normally, and while hovered.
 */
public record IconButtonBackgroundSprites(GuiSprite normal, GuiSprite hovered) {
    public static final IconButtonBackgroundSprites DEFAULT = new IconButtonBackgroundSprites(GuiSprites.FILTER_BUTTON, GuiSprites.FILTER_BUTTON_HOVER);
}
