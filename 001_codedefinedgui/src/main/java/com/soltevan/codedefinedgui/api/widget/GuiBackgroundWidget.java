/*
 * Draws GUI_BACKGROUND stretched over the host's panel rectangle. The constructor reads that
 * rectangle once, and syncToHost reads it again. After the host moves or resizes its panel, the
 * background covers the new area only once syncToHost has been called, as
 * GuiRootWidget.syncBoundsToHost does for its children.
 */
package com.soltevan.codedefinedgui.api.widget;

import com.soltevan.codedefinedgui.api.screen.GuiHost;
import com.soltevan.codedefinedgui.api.screen.GuiSyncable;
import com.soltevan.codedefinedgui.api.texture.GuiSprites;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * The background panel of a host's GUI, stretched over the host's panel area and following it when the host syncs.
 */
public class GuiBackgroundWidget extends AbstractWidget implements GuiSyncable {
    private final GuiHost host;

    public GuiBackgroundWidget(GuiHost host) {
        super(host.leftPos(), host.topPos(), host.imageWidth(), host.imageHeight(), Component.empty());
        this.host = host;
        // Inactive, so it takes no clicks meant for the widgets drawn over it.
        this.active = false;
    }

    @Override
    public void syncToHost() {
        // AbstractWidget.setRectangle takes width and height before x and y.
        this.setRectangle(this.host.imageWidth(), this.host.imageHeight(), this.host.leftPos(), this.host.topPos());
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        GuiSprites.GUI_BACKGROUND.extractRenderState(graphics, this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
