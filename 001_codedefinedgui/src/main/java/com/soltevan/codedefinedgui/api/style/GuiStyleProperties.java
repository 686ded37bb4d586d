/*
 * Declares the typed keys that StyleContext looks parts up by, each key carrying the type of its
 * value so that StyleContext.get returns that type to the caller. Keys are records, so two keys
 * with the same name are equal and reach the same entry of a part's map, whatever their type
 * parameter.
 */
package com.soltevan.codedefinedgui.api.style;

import com.soltevan.codedefinedgui.api.texture.GuiSprite;

/**
 * The properties a style can set for a part, each with the type of its value.
 */
public final class GuiStyleProperties {
    /**
     * StyleContext has shorthand readers for the first four of these sprite keys; the others are
     * read through its generic get.
     */
    public static final Property<GuiSprite> SPRITE = new Property<>("sprite");
    public static final Property<GuiSprite> HOVER_SPRITE = new Property<>("hover_sprite");
    public static final Property<GuiSprite> ON_SPRITE = new Property<>("on_sprite");
    public static final Property<GuiSprite> OFF_SPRITE = new Property<>("off_sprite");
    public static final Property<GuiSprite> DISABLED_SPRITE = new Property<>("disabled_sprite");
    public static final Property<GuiSprite> FILL_SPRITE = new Property<>("fill_sprite");
    public static final Property<GuiSprite> HANDLE_SPRITE = new Property<>("handle_sprite");
    public static final Property<GuiSprite> HANDLE_HOVER_SPRITE = new Property<>("handle_hover_sprite");
    /**
     * Integer values unbox when read through StyleContext's int readers, so a stored value must be
     * an Integer.
     */
    public static final Property<Integer> DISABLED_TINT = new Property<>("disabled_tint");
    public static final Property<Boolean> SHADOW = new Property<>("shadow");
    public static final Property<Integer> COLOR = new Property<>("color");
    public static final Property<Integer> TEXT_COLOR = new Property<>("text_color");

    /**
     * Holds constants only and is never instantiated.
     */
    private GuiStyleProperties() {
    }

    /** A named property whose values are of type {@code T}. */
    public record Property<T>(String name) {
    }
}
