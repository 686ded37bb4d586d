/*
 * Answers the mod's questions about worn or carried gear by combining vanilla equipment slots and
 * the inventory with whatever backend AccessoryApis selected. Lookups of equipped accessories go
 * through AccessoryApis.get(), which finds nothing when there is no backend. The firstSlot helpers
 * scan the vanilla inventory instead and give -1 when the item is absent. getStorageRemote chains
 * all three sources: the held item first, then the accessory slots, then the inventory.
 */
package com.soltevan.occultism.integration.curios;

import com.soltevan.occultism.common.item.armor.OtherworldGogglesItem;
import com.soltevan.occultism.common.item.storage.EnderSatchelItem;
import com.soltevan.occultism.common.item.storage.SatchelItem;
import com.soltevan.occultism.common.item.storage.StorageRemoteItem;
import com.soltevan.occultism.common.item.tool.KnowledgeTabletItem;
import com.soltevan.occultism.fabric.capabilities.RegisterCapabilitiesEvent;
import com.soltevan.occultism.fabric.util.PortVerification;
import com.soltevan.occultism.integration.accessory.AccessoryApis;
import com.soltevan.occultism.registry.OccultismItems;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Implements {@link CuriosIntegration} through {@link AccessoryApis}, which resolves to the
 * installed accessory backend or to "nothing installed".
 * <p>
 * With no accessory mod installed the adapter finds nothing equipped, and the items are found in
 * the vanilla inventory instead.
 */
public class FabricCuriosIntegration implements CuriosIntegration {

    /**
     * True only once AccessoryApis.init has picked a backend; before that, or with none installed,
     * this reads NONE and returns false.
     */
    @Override
    public boolean isLoaded() {
        return AccessoryApis.backend() != AccessoryApis.Backend.NONE;
    }

    @Override
    public boolean hasGoggles(Player player) {
        // Goggles worn in the vanilla head slot count before any accessory slot is searched.
        ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
        if (OtherworldGogglesItem.isGogglesItem(helmet)) {
            return true;
        }
        return !AccessoryApis.get().findEquipped(player, OtherworldGogglesItem::isGogglesItem).isEmpty();
    }

    @Override
    public boolean hasStaff(Player player) {
        // The staff counts when held in the offhand; the main hand is not checked here.
        if (player.getOffhandItem().is(OccultismItems.TRUE_SIGHT_STAFF)) {
            return true;
        }
        return !AccessoryApis.get().findEquipped(player, stack -> stack.is(OccultismItems.TRUE_SIGHT_STAFF)).isEmpty();
    }

    @Override
    public ItemStack getBackpack(Player player) {
        ItemStack found = AccessoryApis.get().findEquipped(player, stack -> stack.getItem() instanceof SatchelItem);
        // Logs every lookup with the active backend and either the item found or a note that
        // nothing is equipped.
        PortVerification.log("accessory", "satchel lookup via {} -> {}",
                AccessoryApis.backend(), found.isEmpty() ? "nothing equipped" : found.getItem());
        return found;
    }

    @Override
    public int getFirstBackpackSlot(Player player) {
        return firstSlot(player, stack -> stack.getItem() instanceof SatchelItem);
    }

    @Override
    public SelectedCurio getStorageRemote(Player player) {
        // The reported slot is the selected hotbar index for a held remote, -1 for one in an
        // accessory slot, and the inventory index otherwise.
        int selectedSlot = player.getInventory().getSelectedSlot();
        ItemStack storageRemoteStack = player.getInventory().getSelectedItem();
        // The held item is not a remote, so the accessory slots are tried and the slot index is
        // cleared to -1.
        if (!(storageRemoteStack.getItem() instanceof StorageRemoteItem)) {
            selectedSlot = -1;
            storageRemoteStack = getStorageRemoteCurio(player);
        }
        // Neither the hand nor the accessory slots hold a remote, so the inventory is scanned; a
        // remote in slot 5 gives SelectedCurio(stack, 5), while none gives -1 and EMPTY.
        if (!(storageRemoteStack.getItem() instanceof StorageRemoteItem)) {
            selectedSlot = getFirstStorageRemoteSlot(player);
            storageRemoteStack = selectedSlot >= 0 ? player.getInventory().getItem(selectedSlot) : ItemStack.EMPTY;
        }
        if (storageRemoteStack.getItem() instanceof StorageRemoteItem) {
            return new SelectedCurio(storageRemoteStack, selectedSlot);
        }
        // Null, rather than an empty result, when no remote exists in any of the three places.
        return null;
    }

    @Override
    public ItemStack getStorageRemoteCurio(Player player) {
        return AccessoryApis.get().findEquipped(player, stack -> stack.getItem() instanceof StorageRemoteItem);
    }

    @Override
    public int getFirstStorageRemoteSlot(Player player) {
        return firstSlot(player, stack -> stack.getItem() instanceof StorageRemoteItem);
    }

    @Override
    public ItemStack getEnderSatchel(Player player) {
        return AccessoryApis.get().findEquipped(player, stack -> stack.getItem() instanceof EnderSatchelItem);
    }

    @Override
    public int getFirstEnderSatchelSlot(Player player) {
        return firstSlot(player, stack -> stack.getItem() instanceof EnderSatchelItem);
    }

    @Override
    public ItemStack getXpTablet(Player player) {
        return AccessoryApis.get().findEquipped(player, stack -> stack.getItem() instanceof KnowledgeTabletItem);
    }

    @Override
    public List<ItemStack> getEquippedCurioStacks(LivingEntity entity) {
        if (entity instanceof Player player) {
            // Only players have accessory slots here; the predicate drops empty stacks so only
            // real items are returned.
            return AccessoryApis.get().findAllEquipped(player, stack -> !stack.isEmpty());
        }
        return List.of();
    }

    @Override
    public void registerItemCapabilities(RegisterCapabilitiesEvent event) {
        // Nothing to register here.
    }

    /**
     * Index of the first vanilla inventory slot whose stack matches, or -1 when absent.
     */
    private static int firstSlot(Player player, Predicate<ItemStack> matches) {
        // Scans from index 0 upward, so the lowest matching index wins; hotbar slots come before
        // the rest of the inventory.
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            if (matches.test(player.getInventory().getItem(slot))) {
                return slot;
            }
        }
        return -1;
    }
}
