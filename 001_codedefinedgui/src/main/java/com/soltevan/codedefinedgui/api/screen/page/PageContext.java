package com.soltevan.codedefinedgui.api.screen.page;

import com.soltevan.codedefinedgui.api.screen.ContentRect;
import com.soltevan.codedefinedgui.api.screen.WidgetGroup;

/**
 * Passed to {@link Page#show(PageContext)}: the page's widget-tracking group (cleared on hide), its
 * content bounds, and the stack for pushing/popping pages.
 */
public record PageContext(WidgetGroup widgets, ContentRect bounds, PageStack stack) {
    public void push(Page page) {
        this.stack.push(page);
    }

    /**
     * Returns false at the root page, where nothing is popped; the caller decides what going back
     * means there.
     */
    public boolean pop() {
        return this.stack.pop();
    }
}
