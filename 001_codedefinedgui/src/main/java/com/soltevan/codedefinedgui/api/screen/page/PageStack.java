package com.soltevan.codedefinedgui.api.screen.page;

import com.soltevan.codedefinedgui.api.screen.ContentRect;
import com.soltevan.codedefinedgui.api.screen.WidgetGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Page-stack runner: push/pop manage widget lifecycles — hide() the page being covered, show() the
 * one on top — and ticking only reaches the top page.
 */
public final class PageStack {
    private final Deque<Page> pages = new ArrayDeque<>();
    private final WidgetGroup widgets;
    private final ContentRect bounds;
    /**
     * True between show() and hide(); while false, push and pop only reorder pages and no page
     * callbacks run.
     */
    private boolean shown;

    public PageStack(Page root, WidgetGroup widgets, ContentRect bounds) {
        this.widgets = widgets;
        this.bounds = bounds;
        // The stack is never empty: the root goes in here and pop() never removes the last page,
        // so top() is never null.
        this.pages.push(root);
    }

    public void show() {
        if (this.shown) {
            return;
        }
        this.shown = true;
        this.top().show(this.context());
    }

    public void hide() {
        if (this.shown) {
            this.top().hide();
        }
        // Widgets are group-owned, so clearing the group removes everything the pages added.
        this.shown = false;
        this.widgets.clear();
    }

    public void push(Page page) {
        if (this.shown) {
            // The covered page hides before the shared group is cleared, and then the new page
            // builds into the empty group.
            this.top().hide();
            this.widgets.clear();
        }
        this.pages.push(page);
        if (this.shown) {
            page.show(this.context());
        }
    }

    /**
     * @return false when already at the root page (the caller decides what going back means there)
     */
    public boolean pop() {
        if (this.pages.size() <= 1) {
            return false;
        }
        if (this.shown) {
            this.top().hide();
            this.widgets.clear();
        }
        this.pages.pop();
        if (this.shown) {
            this.top().show(this.context());
        }
        return true;
    }

    public Page top() {
        return this.pages.peek();
    }

    public void tick() {
        this.top().tick();
    }

    private PageContext context() {
        // A new context for each show; all pages share one widget group, which is why every change
        // of top page clears it.
        return new PageContext(this.widgets, this.bounds, this);
    }
}
