package com.soltevan.codedefinedgui.api.widget.tab;

import com.soltevan.codedefinedgui.api.screen.WidgetGroup;

import java.util.List;

/**
 * Stacks {@link TabButtonWidget}s vertically along a host side. The host manages which
 * tab is selected and reacts through {@link #setSelected(int)}.
 */
public final class TabBar {
    /** Overlap of the tab columns with the host GUI background. */
    public static final int OVERLAP = 4;
    /** Distance of the first tab from the top of the host. */
    public static final int TOP_MARGIN = 8;
    /** Vertical spacing between stacked tabs. */
    public static final int SPACING = 2;

    private final List<TabButtonWidget> buttons;

    /**
     * Positions the buttons in a column starting at the given position and adds them to the group.
     */
    public TabBar(WidgetGroup group, int x, int y, int spacing, List<TabButtonWidget> buttons) {
        // Copied so later changes to the caller's list cannot shift the indices setSelected relies
        // on; List.copyOf also rejects null buttons.
        this.buttons = List.copyOf(buttons);
        for (int i = 0; i < this.buttons.size(); i++) {
            TabButtonWidget button = this.buttons.get(i);

            button.setX(x);
            // Tab i sits i * (HEIGHT + spacing) below y; with spacing 2 the third tab (i = 2) is
            // 60 pixels down.
            button.setY(y + i * (TabButtonWidget.HEIGHT + spacing));
            group.add(button);
        }
    }

    /**
     * Marks exactly one tab as selected.
     */
    public void setSelected(int index) {
        for (int i = 0; i < this.buttons.size(); i++) {
            // An index outside the range leaves every tab unselected.
            this.buttons.get(i).setSelected(i == index);
        }
    }
}
