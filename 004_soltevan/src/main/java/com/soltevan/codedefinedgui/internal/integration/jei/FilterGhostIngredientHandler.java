package com.soltevan.codedefinedgui.internal.integration.jei;

import com.soltevan.codedefinedgui.internal.network.SetFilterGhostSlotMessage;
import com.soltevan.codedefinedgui.premade.filter.AbstractFilterScreen;
import com.soltevan.codedefinedgui.premade.filter.core.FilterMenu;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.ingredients.ITypedIngredient;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Lets JEI ingredients be dropped onto filter slots as ghost items, setting the slot locally and
 * on the server.
 */
public class FilterGhostIngredientHandler implements IGhostIngredientHandler<AbstractFilterScreen> {

    private static final int SLOT_SIZE = 16;

    @Override
    public <I> List<Target<I>> getTargetsTyped(AbstractFilterScreen screen, ITypedIngredient<I> ingredient, boolean doStart) {
        var targets = new ArrayList<Target<I>>();
        // Only item ingredients get targets; anything without an item stack yields an empty list,
        // so no slot highlights.
        if (ingredient.getItemStack().isEmpty()) {
            return targets;
        }

        var menu = (FilterMenu) screen.getMenu();
        for (int i = 0; i < menu.slots.size(); i++) {
            // Slots the menu refuses for ghost stacks are skipped so JEI never offers them as drop
            // areas.
            if (!menu.canSetGhostStackFromSlot(i)) {
                continue;
            }

            var slot = menu.slots.get(i);
            // Slot coordinates are relative to the GUI, so the screen offset is added to get
            // screen-space hit areas.
            var area = new Rect2i(screen.leftPos() + slot.x, screen.topPos() + slot.y, SLOT_SIZE, SLOT_SIZE);
            targets.add(new GhostSlotTarget<>(screen, i, area));
        }

        return targets;
    }

    @Override
    public void onComplete() {
        // no-op
    }

    private static final class GhostSlotTarget<I> implements Target<I> {

        private final AbstractFilterScreen screen;
        private final int slotId;
        private final Rect2i area;

        private GhostSlotTarget(AbstractFilterScreen screen, int slotId, Rect2i area) {
            this.screen = screen;
            this.slotId = slotId;
            this.area = area;
        }

        @Override
        public Rect2i getArea() {
            return this.area;
        }

        @Override
        public void accept(I ingredient) {
            // Non-item ingredients are ignored even though targets are typed generically.
            if (!(ingredient instanceof ItemStack stack)) {
                return;
            }

            var menu = (FilterMenu) this.screen.getMenu();
            // Ghost slots always hold a count of one, whatever the dragged stack size.
            var ghostStack = stack.copyWithCount(1);
            // The packet is sent only if the local set succeeded, keeping client and server in
            // step.
            if (menu.setGhostStackFromSlot(this.slotId, ghostStack)) {
                ClientPacketDistributor.sendToServer(new SetFilterGhostSlotMessage(menu.containerId, this.slotId, ghostStack));
            }
        }
    }
}
