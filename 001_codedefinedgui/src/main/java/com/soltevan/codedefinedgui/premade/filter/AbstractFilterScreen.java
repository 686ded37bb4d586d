/*
 * Connects a FilterMenu to the widget library by implementing GuiHost over the container screen's
 * own position and size fields. init first lets the container screen compute leftPos and topPos,
 * then adds a background and, for every slot of the menu, a slot frame and an item icon. The icon
 * is given a supplier of the slot's ghost stack rather than the stack itself. Widgets are added
 * straight to the screen, not under a GuiRootWidget. A subclass adds its own widgets by overriding
 * init and calling this one first.
 */
package com.soltevan.codedefinedgui.premade.filter;

import com.soltevan.codedefinedgui.api.screen.GuiHost;
import com.soltevan.codedefinedgui.api.texture.GuiSprites;
import com.soltevan.codedefinedgui.api.widget.GuiBackgroundWidget;
import com.soltevan.codedefinedgui.api.widget.GuiSpriteWidget;
import com.soltevan.codedefinedgui.api.widget.ItemIconWidget;
import com.soltevan.codedefinedgui.premade.filter.core.FilterMenu;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * A screen over a {@link FilterMenu}: the GUI background, and each ghost slot with the stack it holds.
 */
public abstract class AbstractFilterScreen extends AbstractContainerScreen<FilterMenu> implements GuiHost {
    protected AbstractFilterScreen(FilterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void init() {
        // This must run first because it sets leftPos and topPos, which guiX and guiY add to every
        // widget position below.
        super.init();
        // Added before the slots so it is drawn beneath them, since the screen draws its
        // renderables in the order they were added.
        this.addGuiWidget(new GuiBackgroundWidget(this));
        for (int slotId = 0; slotId < this.menu.slots.size(); slotId++) {
            Slot slot = this.menu.slots.get(slotId);
            // The loop counter is not effectively final, so the lambda captures this copy; it is a
            // valid getGhostStack index because every slot of a FilterMenu is a ghost slot.
            final int ghostSlot = slotId;
            // The 18 px slot sprite frames the 16 px item drawn at the slot's position.
            this.addGuiWidget(new GuiSpriteWidget(this.guiX(slot.x - 1), this.guiY(slot.y - 1), GuiSprites.INVENTORY_SLOT));
            // The first slot lies at x 8 in the panel, so its icon goes at leftPos + 8 and its
            // frame one pixel up and left at leftPos + 7.
            this.addGuiWidget(new ItemIconWidget(this.guiX(slot.x), this.guiY(slot.y), ItemIconWidget.SIZE, () -> this.menu.getGhostStack(ghostSlot)));
        }
    }

    @Override
    public int leftPos() {
        return this.leftPos;
    }

    @Override
    public int topPos() {
        return this.topPos;
    }

    @Override
    public int width() {
        return this.width;
    }

    @Override
    public int height() {
        return this.height;
    }

    @Override
    public int imageWidth() {
        return this.imageWidth;
    }

    @Override
    public int imageHeight() {
        return this.imageHeight;
    }

    @Override
    public <T extends AbstractWidget> T addGuiWidget(T widget) {
        // Through addRenderableWidget the widget is both drawn and given input by the screen.
        return this.addRenderableWidget(widget);
    }

    @Override
    public void removeGuiWidget(AbstractWidget widget) {
        // removeWidget takes the widget off both the drawn and the input lists.
        this.removeWidget(widget);
    }
}
