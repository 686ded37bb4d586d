package com.soltevan.codedefinedgui.api.screen;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.gui.components.AbstractWidget;

/**
 * Tracks the widgets a component adds to a {@link GuiHost}, so the component can release exactly
 * what it added (via {@link #clear()} or {@link #remove(AbstractWidget)}).
 */
public final class WidgetGroup {
    private final GuiHost host;
    private final Set<AbstractWidget> widgets = new LinkedHashSet<>();

    public WidgetGroup(GuiHost host) {
        this.host = host;
    }

    public <T extends AbstractWidget> T add(T widget) {
        // Adding a widget the group already holds does nothing, so the host never gets the same
        // widget twice.
        if (this.widgets.add(widget)) {
            this.host.addGuiWidget(widget);
        }
        return widget;
    }

    public void remove(AbstractWidget widget) {
        if (this.widgets.remove(widget)) {
            this.host.removeGuiWidget(widget);
        }
    }

    public void clear() {
        // Every widget is removed from the host before the set is emptied; emptying first would
        // leave them on the host.
        for (var widget : this.widgets) {
            this.host.removeGuiWidget(widget);
        }
        this.widgets.clear();
    }
}
