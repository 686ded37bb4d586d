package com.soltevan.codedefinedgui.api.widget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * An invisible, inactive rectangle whose mouse-over shows a tooltip.
 */
public class TooltipAreaWidget extends AbstractWidget {
    /** Creates the hit area over the given rectangle, showing the given tooltip. */
    public TooltipAreaWidget(int x, int y, int width, int height, Component tooltip) {
        super(x, y, width, height, Component.empty());
        // Inactive, so it takes no clicks. The tooltip set below still shows on hover.
        this.active = false;
        this.setTooltip(Tooltip.create(tooltip));
    }

    /** Replaces the tooltip text. */
    public void setText(Component tooltip) {
        // A new Tooltip is built on every call.
        this.setTooltip(Tooltip.create(tooltip));
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Invisible by design.
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // Nothing to narrate.
    }
}
