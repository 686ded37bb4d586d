package com.soltevan.codedefinedgui.api.style;

import com.soltevan.codedefinedgui.api.texture.GuiSprite;

import java.util.Map;

/**
 * The style widgets are drawn with: values set per part and property, each read with the widget's own
 * fallback for what the style leaves unset.
 */
public final class StyleContext {
    private static final StyleContext DEFAULTS = new StyleContext(Map.of());

    private final Map<String, Map<GuiStyleProperties.Property<?>, Object>> values;

    private StyleContext(Map<String, Map<GuiStyleProperties.Property<?>, Object>> values) {
        this.values = values;
    }

    /** The style that sets nothing, so every widget looks as its fallbacks say. */
    public static StyleContext defaults() {
        return DEFAULTS;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String part, GuiStyleProperties.Property<T> property, T fallback) {
        Object value = this.values.getOrDefault(part, Map.of()).get(property);
        return value != null ? (T) value : fallback;
    }

    public GuiSprite sprite(String part, GuiSprite fallback) {
        return this.get(part, GuiStyleProperties.SPRITE, fallback);
    }

    public GuiSprite hoverSprite(String part, GuiSprite fallback) {
        return this.get(part, GuiStyleProperties.HOVER_SPRITE, fallback);
    }

    public GuiSprite onSprite(String part, GuiSprite fallback) {
        return this.get(part, GuiStyleProperties.ON_SPRITE, fallback);
    }

    public GuiSprite offSprite(String part, GuiSprite fallback) {
        return this.get(part, GuiStyleProperties.OFF_SPRITE, fallback);
    }

    public int color(String part, int fallback) {
        return this.get(part, GuiStyleProperties.COLOR, fallback);
    }

    public int textColor(String part, int fallback) {
        return this.get(part, GuiStyleProperties.TEXT_COLOR, fallback);
    }
}
