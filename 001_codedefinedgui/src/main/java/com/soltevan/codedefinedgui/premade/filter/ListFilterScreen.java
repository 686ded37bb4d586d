package com.soltevan.codedefinedgui.premade.filter;

import com.soltevan.codedefinedgui.premade.filter.core.FilterMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The list filter: a row of ghost slots holding the items the filter lets through.
 */
public class ListFilterScreen extends AbstractFilterScreen {
    public ListFilterScreen(FilterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }
}
