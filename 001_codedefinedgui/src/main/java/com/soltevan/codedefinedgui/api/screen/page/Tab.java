package com.soltevan.codedefinedgui.api.screen.page;

import com.soltevan.codedefinedgui.api.widget.tab.TabIcon;

/**
 * A top-level entry in a tab bar: a page plus the icon its button shows.
 */
public interface Tab extends Page {
    TabIcon icon();
}
