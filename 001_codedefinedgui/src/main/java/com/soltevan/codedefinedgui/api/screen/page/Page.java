package com.soltevan.codedefinedgui.api.screen.page;

import net.minecraft.network.chat.Component;

/**
 * One screen of a drill-down (or a tab's content). {@link #show(PageContext)} runs when the page
 * becomes the top of a shown stack (on push and on return from a pushed page) and should build the
 * page's widgets through {@link PageContext#widgets()}; {@link #hide()} runs when the page is
 * covered by a pushed page, popped, or its stack is hidden. Only the top page is ticked.
 */
public interface Page {
    Component title();

    /**
     * Can run many times on one instance, once each time the page comes back to the top.
     */
    void show(PageContext context);

    default void tick() {
    }

    default void hide() {
    }
}
