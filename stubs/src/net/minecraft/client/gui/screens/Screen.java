// Stand-in for Minecraft (host): a screen of the game client, which holds its widgets, draws them and hands them
// clicks, drags, scrolls and keys.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class Screen {
    /** The Fabric events of this screen, which Fabric keeps on the screen itself. */
    public final Map<Class<?>, Object> screenEvents = new HashMap<>();
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    @Nullable
    private AbstractWidget clicked;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Sizes the screen, drops its widgets and lets it build them again. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.widgets.clear();
        this.clicked = null;
        this.init();
    }

    protected void init() {
    }

    public void tick() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        this.widgets.add(widget);
        return widget;
    }

    protected void removeWidget(AbstractWidget widget) {
        this.widgets.remove(widget);
    }

    public List<AbstractWidget> children() {
        return List.copyOf(this.widgets);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : this.children())
            widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    /** The click goes to the first widget, in the order they were added, that takes it. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (AbstractWidget widget : this.children())
            if (widget.mouseClicked(event, doubleClick)) {
                this.clicked = widget;
                return true;
            }
        return false;
    }

    /** A drag, and the release that ends it, go to the widget that took the click. */
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return this.clicked != null && this.clicked.mouseDragged(event, dragX, dragY);
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        if (this.clicked == null)
            return false;
        this.clicked.onRelease(event);
        return true;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (AbstractWidget widget : this.children())
            if (widget.mouseScrolled(mouseX, mouseY, scrollX, scrollY))
                return true;
        return false;
    }

    public boolean keyPressed(KeyEvent event) {
        for (AbstractWidget widget : this.children())
            if (widget.keyPressed(event))
                return true;
        return false;
    }
}
