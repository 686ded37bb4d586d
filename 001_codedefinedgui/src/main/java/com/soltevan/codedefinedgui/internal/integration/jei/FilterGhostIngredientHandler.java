/*
 * Offers JEI drop targets while an ingredient is dragged over an AbstractFilterScreen. Each menu
 * slot that accepts ghost stacks gets one 16x16 target. Dropping an item stack onto a target sets
 * a one-item copy in the client menu. If the menu accepts it, a message carrying the container id,
 * slot id and stack is sent to the server. Ingredients that are not item stacks get no targets.
 */
package com.soltevan.codedefinedgui.internal.integration.jei;

import com.soltevan.codedefinedgui.internal.network.SetFilterGhostSlotMessage;
import com.soltevan.codedefinedgui.premade.filter.AbstractFilterScreen;
import com.soltevan.codedefinedgui.premade.filter.core.FilterMenu;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.ingredients.ITypedIngredient;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class FilterGhostIngredientHandler implements IGhostIngredientHandler<AbstractFilterScreen> {
    private static final int SLOT_SIZE = 16;

    @Override
    public <I> List<Target<I>> getTargetsTyped(AbstractFilterScreen screen, ITypedIngredient<I> ingredient, boolean doStart) {
        var targets = new ArrayList<Target<I>>();
        // A non-item ingredient has no item stack, so the list stays empty.
        if (ingredient.getItemStack().isEmpty()) {
            return targets;
        }

        FilterMenu menu = screen.getMenu();
        for (int slotId = 0; slotId < menu.slots.size(); slotId++) {
            if (!menu.canSetGhostStackFromSlot(slotId)) {
                continue;
            }

            Slot slot = menu.slots.get(slotId);
            // Slot coordinates are relative to the GUI. Adding leftPos and topPos gives screen
            // space, so leftPos 100 with slot.x 8 puts the area at x 108.
            Rect2i area = new Rect2i(screen.leftPos() + slot.x, screen.topPos() + slot.y, SLOT_SIZE, SLOT_SIZE);
            targets.add(new GhostSlotTarget<>(screen, slotId, area));
        }

        return targets;
    }

    @Override
    public void onComplete() {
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
            // Needed because the target is generic in I. Any non-item drop is ignored.
            if (!(ingredient instanceof ItemStack stack)) {
                return;
            }

            FilterMenu menu = this.screen.getMenu();
            // The ghost copy always has a count of 1, whatever the size of the dragged stack.
            ItemStack ghostStack = stack.copyWithCount(1);
            // The message is sent only when the client menu accepted the stack, so the server is
            // asked to repeat a change already made locally.
            if (menu.setGhostStackFromSlot(this.slotId, ghostStack)) {
                ClientPlayNetworking.send(new SetFilterGhostSlotMessage(menu.containerId, this.slotId, ghostStack));
            }
        }
    }

}
