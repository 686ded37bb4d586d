/*
 * Builds each built-in sprite once as a shared constant through the sprite helper, which puts
 * every id under the codedefinedgui namespace with an opaque white tint that leaves the image's
 * colours as they are. The width and height given here are the natural sizes GuiSprite draws at
 * when no size is passed; sized gives a copy taken to be another size.
 */
package com.soltevan.codedefinedgui.api.texture;

import net.minecraft.resources.Identifier;

/**
 * The library's built-in sprites, by their ids on the GUI atlas. The images themselves are not part of this code
 * base.
 */
public final class GuiSprites {
    /**
     * The three tab states share one size, so a widget switching among them by state draws over
     * the same area.
     */
    public static final GuiSprite TAB = sprite("widget/tab", 28, 24);
    public static final GuiSprite TAB_HOVER = sprite("widget/tab_hover", 28, 24);
    public static final GuiSprite TAB_SELECTED = sprite("widget/tab_selected", 28, 24);
    public static final GuiSprite TOGGLE_ON = sprite("widget/toggle_on", 24, 12);
    public static final GuiSprite TOGGLE_ON_HOVER = sprite("widget/toggle_on_hover", 24, 12);
    public static final GuiSprite TOGGLE_OFF = sprite("widget/toggle_off", 24, 12);
    public static final GuiSprite TOGGLE_OFF_HOVER = sprite("widget/toggle_off_hover", 24, 12);
    /**
     * The fill is 100 by 6 and the background 102 by 8, so drawn one pixel in from the
     * background's corner the fill fits inside it with a 1 px margin on every side.
     */
    public static final GuiSprite PROGRESS_BAR_BACKGROUND = sprite("widget/progress_bar_background", 102, 8);
    public static final GuiSprite PROGRESS_BAR_FILL = sprite("widget/progress_bar_fill", 100, 6);
    public static final GuiSprite SCROLLBAR_TRACK = sprite("widget/scrollbar_track", 6, 32);
    public static final GuiSprite SCROLLBAR_HANDLE = sprite("widget/scrollbar_handle", 6, 12);
    /**
     * An 18 px button centres a 16 px icon with (18 - 16) / 2 = 1 px on each side.
     */
    public static final GuiSprite FILTER_BUTTON = sprite("widget/filter_button", 18, 18);
    public static final GuiSprite FILTER_BUTTON_HOVER = sprite("widget/filter_button_hover", 18, 18);
    public static final GuiSprite FILTER_BUTTON_DOWN = sprite("widget/filter_button_down", 18, 18);
    public static final GuiSprite FILTER_ICON_ALLOW_LIST = sprite("icon/filter_allow_list", 16, 16);
    public static final GuiSprite INVENTORY_SLOT = sprite("container/slot", 18, 18);
    public static final GuiSprite CRAFTING_RESULT_SLOT = sprite("container/result_slot", 26, 26);
    public static final GuiSprite CRAFTING_ARROW = sprite("container/crafting_arrow", 22, 15);
    /**
     * This is only a natural size; GuiBackgroundWidget stretches the sprite to whatever size the
     * host's panel has.
     */
    public static final GuiSprite GUI_BACKGROUND = sprite("container/background", 176, 166);

    private GuiSprites() {
    }

    /**
     * Every built-in sprite starts with the same white tint; tinted returns a copy with another.
     */
    private static GuiSprite sprite(String path, int width, int height) {
        return new GuiSprite(Identifier.fromNamespaceAndPath("codedefinedgui", path), width, height, 0xFFFFFFFF);
    }
}
