package com.soltevan.codedefinedgui.api.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * The one widget a host adds for a whole tree of widgets: it draws its children in the order they were added and
 * hands them input. The child that takes a click is focused and gets the keys, drags and release that follow.
 */
public class GuiRootWidget extends AbstractWidget {
    private final GuiHost host;
    private final List<AbstractWidget> children = new ArrayList<>();
    @Nullable
    private AbstractWidget focused;

    public GuiRootWidget(GuiHost host) {
        super(host.leftPos(), host.topPos(), host.imageWidth(), host.imageHeight(), Component.empty());
        this.host = host;
    }

    public <T extends AbstractWidget> T addChild(T child) {
        this.children.add(child);
        return child;
    }

    public void clearChildren() {
        this.children.clear();
        this.focused = null;
    }

    public List<AbstractWidget> children() {
        return List.copyOf(this.children);
    }

    /** Takes the host's panel as the root's bounds, and has every child that follows the host catch up with it. */
    public void syncBoundsToHost() {
        this.setRectangle(this.host.imageWidth(), this.host.imageHeight(), this.host.leftPos(), this.host.topPos());
        for (AbstractWidget child : this.children) {
            if (child instanceof GuiSyncable syncable) {
                syncable.syncToHost();
            }
        }
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget child : this.children) {
            child.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** The click goes to the topmost child, the last added, that takes it; children may lie outside the root's bounds. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            AbstractWidget child = this.children.get(i);
            if (child.mouseClicked(event, doubleClick)) {
                if (this.focused != null) {
                    this.focused.setFocused(false);
                }
                this.focused = child;
                child.setFocused(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return this.focused != null && this.focused.mouseDragged(event, dragX, dragY);
    }

    @Override
    public void onRelease(MouseButtonEvent event) {
        if (this.focused != null) {
            this.focused.onRelease(event);
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            AbstractWidget child = this.children.get(i);
            if (child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        return this.focused != null && this.focused.keyPressed(event);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
