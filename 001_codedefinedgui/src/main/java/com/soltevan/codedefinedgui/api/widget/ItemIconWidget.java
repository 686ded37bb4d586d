package com.soltevan.codedefinedgui.api.widget;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Non-interactive renderer for an item stack, scaled to the widget's size. Reads its stack from a
 * supplier every frame, so the hosting component decides what is shown.
 */
public class ItemIconWidget extends AbstractWidget {
    /**
     * Native rendering size of a stack icon in GUI space; the widget scales from this.
     */
    public static final int SIZE = 16;

    private final Supplier<ItemStack> stack;

    /**
     * @param size square widget size in GUI px
     */
    public ItemIconWidget(int x, int y, int size, Supplier<ItemStack> stack) {
        super(x, y, size, size, Component.empty());
        this.stack = stack;
        // Inactive, so it only displays and takes no input.
        this.active = false;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        var current = this.stack.get();
        // An empty stack draws nothing, which leaves the widget's area blank.
        if (current.isEmpty()) {
            return;
        }
        // Size 32 gives a scale of 2.0, and size 8 gives 0.5.
        float scale = this.getWidth() / (float) SIZE;

        // The push/pop pair keeps the translate and scale from reaching widgets drawn later.
        graphics.pose().pushMatrix();
        // Translating before scaling lets the item draw at (0, 0) in scaled space without the
        // offset being scaled too.
        graphics.pose().translate(this.getX(), this.getY());
        graphics.pose().scale(scale, scale);
        graphics.item(current, 0, 0);
        graphics.pose().popMatrix();
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
