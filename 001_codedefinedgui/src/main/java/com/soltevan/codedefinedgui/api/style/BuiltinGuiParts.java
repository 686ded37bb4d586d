package com.soltevan.codedefinedgui.api.style;

/**
 * The names of the parts of the built-in widgets that a style can change.
 */
public final class BuiltinGuiParts {
    /** A label: its background sprite, text colour and shadow. */
    public static final String LABEL = "label";
    /** Wrapped text: its text colour. */
    public static final String TEXT = "text";
    /** A tab button: its sprites, and the tint of a disabled tab. */
    public static final String TAB = "tab";
    /** A toggle switch, and the same while hovered: its on and off sprites. */
    public static final String TOGGLE_SWITCH = "toggle_switch";
    public static final String TOGGLE_SWITCH_HOVER = "toggle_switch_hover";
    /** A progress bar: its background and fill sprites. */
    public static final String PROGRESS_BAR = "progress_bar";
    /** A row of a scroll list: its highlight colour and text colour. */
    public static final String LIST_ROW = "list_row";
    /** The scrollbar of a scroll list: its track and handle sprites. */
    public static final String LIST_SCROLLBAR = "list_scrollbar";
    /** An icon toggle button: its sprites, on (selected), hovered and disabled. */
    public static final String ICON_TOGGLE_BUTTON = "icon_toggle_button";

    private BuiltinGuiParts() {
    }
}
