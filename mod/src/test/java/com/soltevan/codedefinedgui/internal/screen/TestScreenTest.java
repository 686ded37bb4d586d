/*
 * Tests TestScreen by opening it through the OpenTestScreenMessage client handler and then working
 * on the screen that handler leaves in Minecraft.getInstance().screen. The first test reads
 * positions from the root widget's children, sends clicks and scrolls at GUI coordinates, and
 * resizes the screen with init. The second test builds a TabHost on the same panel and checks
 * which page frames are in the screen's children as tabs switch and pages are pushed and popped.
 * The loader has to be started in start() before open() can reach the client networking handler.
 */
package com.soltevan.codedefinedgui.internal.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevan.codedefinedgui.api.screen.ContentRect;
import com.soltevan.codedefinedgui.api.screen.GuiRootWidget;
import com.soltevan.codedefinedgui.api.screen.page.Page;
import com.soltevan.codedefinedgui.api.screen.page.PageContext;
import com.soltevan.codedefinedgui.api.screen.page.Tab;
import com.soltevan.codedefinedgui.api.screen.page.TabHost;
import com.soltevan.codedefinedgui.api.widget.FrameWidget;
import com.soltevan.codedefinedgui.api.widget.IconToggleButtonWidget;
import com.soltevan.codedefinedgui.api.widget.tab.TabIcon;
import com.soltevan.codedefinedgui.internal.network.OpenTestScreenMessage;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TestScreenTest {
    @BeforeAll
    static void start() throws Exception {
        // Boots the Fabric loader in client mode once for the class, so Minecraft.getInstance()
        // and the registered message handlers exist before any test calls open().
        FabricLoaderImpl.main(new String[]{"client"});
    }

    private static TestScreen open() {
        // receive returns true when a handler took the message; the cast on the next line then
        // relies on that handler having set the current screen to a TestScreen.
        assertTrue(ClientPlayNetworking.receive(new OpenTestScreenMessage()));
        return (TestScreen) Minecraft.getInstance().screen;
    }

    @Test
    void theMessageOpensTheTestScreenWithItsWidgetsOnACentredPanel() {
        TestScreen screen = open();
        // 427 by 240 GUI: the 176 by 166 panel starts at (125, 37).
        assertEquals(List.of(125, 37), List.of(screen.leftPos(), screen.topPos()));
        // The screen's first child is the root widget, and every panel widget the tests check
        // lives inside it.
        GuiRootWidget root = (GuiRootWidget) screen.children().get(0);
        List<AbstractWidget> widgets = root.children();
        assertEquals(13, widgets.size());
        // The outline sits one pixel outside the 22 by 15 arrow's bevel at (68, 20).
        AbstractWidget outline = widgets.get(6);
        // Worked: x 125 + 68 - 1 = 192, y 37 + 20 - 1 = 56, width 22 + 2 = 24, height 15 + 2 = 17.
        assertEquals(List.of(192, 56, 24, 17), List.of(outline.getX(), outline.getY(), outline.getWidth(), outline.getHeight()));

        IconToggleButtonWidget toggle = (IconToggleButtonWidget) widgets.get(10);
        assertTrue(toggle.selected());
        // The click at (134, 120) hits the toggle at index 10, so mouseClicked reports it as
        // handled and the toggle goes from selected to not selected.
        assertTrue(screen.mouseClicked(new MouseButtonEvent(134, 120, 0), false));
        assertFalse(toggle.selected());
        // The wheel reaches the list at (133, 141) through the root, and nothing elsewhere.
        assertTrue(screen.mouseScrolled(140, 150, 0, -1));
        // y 20 is above the panel's top at 37, so no widget takes this scroll and mouseScrolled
        // returns false.
        assertFalse(screen.mouseScrolled(140, 20, 0, -1));

        // A resize builds the same widgets again on the moved panel, without piling them up.
        screen.init(Minecraft.getInstance(), 600, 300);
        // Still one child after init means the resize refilled the existing root rather than
        // adding a second one.
        assertEquals(1, screen.children().size());
        assertEquals(13, root.children().size());
        // At 600 wide the panel's left is (600 - 176) / 2 = 212, so the outline moves to 212 + 68
        // - 1 = 279.
        assertEquals(212 + 68 - 1, root.children().get(6).getX());
    }

    /** A page that adds one frame of its own while shown, and notes when it shows and hides. */
    private record TestPage(String name, List<String> log, AbstractWidget widget, List<PageContext> contexts) implements Tab {
        /**
         * Gives each page its own 4 by 4 frame, so the test can see which page is showing by
         * looking for that frame in the screen's children.
         */
        TestPage(String name, List<String> log, List<PageContext> contexts) {
            this(name, log, new FrameWidget(0, 0, 4, 4), contexts);
        }

        @Override
        public Component title() {
            return Component.literal(this.name);
        }

        @Override
        public TabIcon icon() {
            // The icon draws nothing, which is enough for a tab button in these tests.
            return (graphics, x, y) -> {
            };
        }

        @Override
        public void show(PageContext context) {
            this.log.add(this.name);
            this.contexts.add(context);
            // Adding to context.widgets() is what puts the frame on screen; hide only logs, so
            // taking the frame away is left to the host.
            context.widgets().add(this.widget);
        }

        @Override
        public void hide() {
            this.log.add("-" + this.name);
        }
    }

    @Test
    void switchingTabsChangesThePageAndEachTabKeepsItsDrillDown() {
        TestScreen screen = open();
        List<String> log = new ArrayList<>();
        List<PageContext> contexts = new ArrayList<>();
        List<Integer> selected = new ArrayList<>();
        TestPage first = new TestPage("first", log, contexts);
        TestPage second = new TestPage("second", log, contexts);
        TestPage detail = new TestPage("detail", log, contexts);
        // The content area is the panel's corner in screen coordinates, 176 by 166; selected::add
        // records each tab index the host reports when a tab is selected.
        TabHost host = new TabHost(screen, new ContentRect(screen.guiX(0), screen.guiY(0), 176, 166), List.of(first, second), selected::add);
        // Root widget and the two tab buttons; no page before a tab is selected.
        assertEquals(3, screen.children().size());

        host.select(0);
        assertTrue(screen.children().contains(first.widget()));
        // push shows detail in the first tab in place of its base page: first is hidden and its
        // frame leaves the screen.
        contexts.getLast().push(detail);
        assertFalse(screen.children().contains(first.widget()));
        assertTrue(screen.children().contains(detail.widget()));

        // The second tab's button is the second in the bar, 28 left of and 8 + 30 below the panel's corner.
        assertTrue(screen.mouseClicked(new MouseButtonEvent(125 - 28 + 5, 37 + 38 + 5, 0), false));
        assertEquals(1, host.selected());
        // After the switch, the root, the two tab buttons and the second page's frame are the
        // whole list, in that order.
        assertEquals(List.of(screen.children().get(0), screen.children().get(1), screen.children().get(2), second.widget()), screen.children());

        host.select(0);
        assertTrue(screen.children().contains(detail.widget()));
        // The selection made by the click is reported too, between the two select(0) calls.
        assertEquals(List.of(0, 1, 0), selected);
        // Trace: first shows, is hidden by the push, detail shows, is hidden by the switch, second
        // shows, is hidden on the way back, and detail shows again because the first tab kept its
        // pushed page.
        assertEquals(List.of("first", "-first", "detail", "-detail", "second", "-second", "detail"), log);
        // popPage returns true while a pushed page can be removed and the base page shows again;
        // once only the base page remains it returns false.
        assertTrue(host.popPage());
        assertTrue(screen.children().contains(first.widget()));
        assertFalse(host.popPage());

        // An unavailable tab takes no click.
        host.setAvailable(1, false);
        // The same spot as the earlier click now returns false, and the selection stays on tab 0.
        assertFalse(screen.mouseClicked(new MouseButtonEvent(125 - 28 + 5, 37 + 38 + 5, 0), false));
        assertEquals(0, host.selected());
    }
}
