/*
 * Checks how AccessoryApis picks a backend from the mods the loader reports and how lookups behave
 * with each. With trinkets_updated present the backend is TRINKETS_MOD: a ring in the plain
 * inventory is not found, one worn in a trinket slot is, and the ring item gets a
 * TrinketsUpdatedFamiliarRing callback. With a plain trinkets mod alone the backend is NONE, and
 * the curios integration finds goggles in an armour slot and the storage remote in the inventory.
 * TrinketsAccessoryApi still finds a ring equipped through the older trinkets component.
 */
package com.soltevan.occultism.integration.accessory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevan.occultism.common.item.armor.OtherworldGogglesItem;
import com.soltevan.occultism.common.item.storage.StorageRemoteItem;
import com.soltevan.occultism.integration.curios.CuriosIntegration;
import com.soltevan.occultism.integration.curios.FabricCuriosIntegration;
import com.soltevan.occultism.registry.OccultismItems;

import dev.emi.trinkets.api.SlotReference;

import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class AccessoryApisTest {
    @Test
    void theFamiliarRingIsFoundOnlyWhenWornInATrinketSlot() throws Exception {
        FabricLoaderImpl.INSTANCE.addMod("trinkets_updated");
        FabricLoaderImpl.main(new String[] {"server"});
        assertEquals(AccessoryApis.Backend.TRINKETS_MOD, AccessoryApis.backend());
        assertInstanceOf(TrinketsUpdatedAccessoryApi.class, AccessoryApis.get());

        ServerPlayer player = new ServerPlayer();
        ItemStack ring = new ItemStack(OccultismItems.FAMILIAR_RING.get());
        player.getInventory().setItem(0, ring);
        // Inventory slot 0 is not a trinket slot, so the ring there does not count as equipped.
        assertTrue(AccessoryApis.get().findEquipped(player, stack -> stack.is(OccultismItems.FAMILIAR_RING.get())).isEmpty());

        eu.pb4.trinkets.api.TrinketsApi.getAttachment(player).equip("hand/ring", new ItemStack(Items.DIAMOND));
        // The diamond in the first ring slot does not match, so the search reaches ring_2, and
        // findAllEquipped returns just the ring.
        eu.pb4.trinkets.api.TrinketsApi.getAttachment(player).equip("hand/ring_2", ring);
        assertSame(ring, AccessoryApis.get().findEquipped(player, stack -> stack.is(OccultismItems.FAMILIAR_RING.get())));
        assertEquals(List.of(ring), AccessoryApis.get().findAllEquipped(player, stack -> stack.is(OccultismItems.FAMILIAR_RING.get())));
        assertInstanceOf(TrinketsUpdatedFamiliarRing.class, eu.pb4.trinkets.api.callback.TrinketCallback.getCallback(OccultismItems.FAMILIAR_RING.get()));

        // Without Trinkets Updated, a plain "trinkets" mod gives no backend.
        FabricLoaderImpl.INSTANCE.removeMod("trinkets_updated");
        FabricLoaderImpl.INSTANCE.addMod("trinkets");
        // init runs again after the mods are swapped, so the backend is chosen anew from the
        // current mod list.
        AccessoryApis.init();
        assertEquals(AccessoryApis.Backend.NONE, AccessoryApis.backend());
        assertTrue(AccessoryApis.get().findEquipped(player, stack -> stack.is(OccultismItems.FAMILIAR_RING.get())).isEmpty());

        // With no backend, the curios integration looks in the armour slots and the inventory.
        var curios = new FabricCuriosIntegration();
        assertFalse(curios.hasGoggles(player));
        // Slot 39 is the head armour slot of the player inventory.
        player.getInventory().setItem(39, new ItemStack(new OtherworldGogglesItem(new Item.Properties())));
        assertTrue(curios.hasGoggles(player));
        ItemStack remote = new ItemStack(new StorageRemoteItem(new Item.Properties()));
        player.getInventory().setItem(5, remote);
        // The remote is reported together with its inventory slot index, 5.
        assertEquals(new CuriosIntegration.SelectedCurio(remote, 5), curios.getStorageRemote(player));

        // This equips through the dev.emi trinkets component rather than the eu.pb4 attachment
        // used above.
        dev.emi.trinkets.api.TrinketsApi.getTrinketComponent(player).orElseThrow().equip(new SlotReference("hand", "ring"), ring);
        assertSame(ring, new TrinketsAccessoryApi().findEquipped(player, stack -> stack.is(OccultismItems.FAMILIAR_RING.get())));
    }
}
