/*
 * After the base ghost slot, adds a scroll list of rule strings, filled from a copy of the menu's
 * rules during init, and forwards each screen tick to it. Since getRules returns a copy, rules
 * added to the menu later appear only when init runs again.
 */
package com.soltevan.codedefinedgui.premade.filter;

import com.soltevan.codedefinedgui.api.widget.ScrollListWidget;
import com.soltevan.codedefinedgui.premade.filter.core.FilterMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The attribute filter: its ghost slot, and the filter's rules in a scroll list below it.
 */
public class AttributeFilterScreen extends AbstractFilterScreen {
    private ScrollListWidget<String> rules;

    public AttributeFilterScreen(FilterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void init() {
        super.init();
        // Each row's text is centred vertically by (height - 8) / 2, so a 10 px row draws it 1 px
        // down; choosing a row does nothing.
        this.rules = this.addGuiWidget(new ScrollListWidget<String>(this.guiX(8), this.guiY(40), 160, 60, 10,
                (graphics, rule, index, x, y, width, height, hovered, textColor) -> graphics.text(this.font, Component.literal(rule), x, y + (height - 8) / 2, textColor, false),
                rule -> {
                }));
        this.rules.setEntries(this.menu.getRules());
    }

    @Override
    public void tick() {
        this.rules.tick();
    }
}
