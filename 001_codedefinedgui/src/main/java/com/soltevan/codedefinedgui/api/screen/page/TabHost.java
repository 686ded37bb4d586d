package com.soltevan.codedefinedgui.api.screen.page;

import com.soltevan.codedefinedgui.api.screen.ContentRect;
import com.soltevan.codedefinedgui.api.screen.GuiHost;
import com.soltevan.codedefinedgui.api.screen.WidgetGroup;
import com.soltevan.codedefinedgui.api.style.StyleContext;
import com.soltevan.codedefinedgui.api.widget.tab.TabBar;
import com.soltevan.codedefinedgui.api.widget.tab.TabButtonWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import net.minecraft.network.chat.Component;

/**
 * Owns a tabbed interior: one {@link PageStack} per tab (so each tab keeps its own drill-down
 * position when switching), selection/visibility bookkeeping, and the {@link TabBar} wiring. The
 * containing screen calls {@link #popPage()} for going back and {@link #tick()} each tick.
 */
public final class TabHost {
    private final List<Tab> tabs;
    private final List<PageStack> stacks = new ArrayList<>();
    private final List<TabButtonWidget> buttons;
    private final TabBar tabBar;
    private final IntConsumer onSelected;
    /**
     * Stays -1 until the first valid select(), so no tab is shown or ticked before then.
     */
    private int selected = -1;

    public TabHost(GuiHost host, ContentRect area, List<Tab> tabs, IntConsumer onSelected) {
        this(host, area, tabs, onSelected, StyleContext.defaults());
    }

    public TabHost(GuiHost host, ContentRect area, List<Tab> tabs, IntConsumer onSelected, StyleContext style) {
        this.tabs = List.copyOf(tabs);
        this.onSelected = onSelected;

        // Tab buttons get their own group, apart from each tab's page group, so hiding a tab's
        // stack never removes the tab bar.
        var chrome = new WidgetGroup(host);
        var buttonList = new ArrayList<TabButtonWidget>();
        for (int index = 0; index < this.tabs.size(); index++) {
            var tab = this.tabs.get(index);
            final int tabIndex = index;
            buttonList.add(new TabButtonWidget(0, 0, tab.icon(), tab.title(), () -> this.select(tabIndex))
                .withStyle(style)
                .withClipX(area.x()));
            // Each tab is the root page of its own stack, so a tab keeps its drill-down position
            // while another tab is selected.
            this.stacks.add(new PageStack(tab, new WidgetGroup(host), area));
        }
        this.buttons = List.copyOf(buttonList);
        // The bar starts 28 px left of the content area (a tab's 32 less the 4 px overlap) and
        // 8 px below its top; for area.x() = 100 it starts at x = 72.
        this.tabBar = new TabBar(chrome, area.x() - TabButtonWidget.WIDTH + TabBar.OVERLAP, area.y() + TabBar.TOP_MARGIN,
                TabBar.SPACING, buttonList);
    }

    public void setAvailable(int index, boolean available) {
        this.buttons.get(index).setAvailable(available);
    }

    /**
     * Sets the tooltip shown when hovering the tab's button while it is unavailable.
     */
    public void setUnavailableTooltip(int index, Component tooltip) {
        this.buttons.get(index).withUnavailableTooltip(tooltip);
    }

    public void select(int index) {
        // Out-of-range indices and a repeat click on the selected tab are ignored, so the shown
        // stack is not hidden and rebuilt.
        if (index < 0 || index >= this.tabs.size() || index == this.selected) {
            return;
        }
        if (this.selected >= 0) {
            // The old stack hides first, so its widgets leave the host before the new tab's page
            // builds its own.
            this.stacks.get(this.selected).hide();
        }
        this.selected = index;
        // onSelected runs before the new tab's page is shown.
        this.onSelected.accept(index);
        this.stacks.get(index).show();
        this.tabBar.setSelected(index);
    }

    public int selected() {
        return this.selected;
    }

    public void tick() {
        if (this.selected >= 0) {
            this.stacks.get(this.selected).tick();
        }
    }

    /**
     * @return false when no tab is selected or the active tab is at its root page
     */
    public boolean popPage() {
        return this.selected >= 0 && this.stacks.get(this.selected).pop();
    }
}
