/*
 * Checks two common hooks: the grindstone take, and the pre-craft event of the anvil. The
 * grindstone test runs the take once with a real block position and once with no block. With a
 * block, it finds the dropped experience orb among the level's entities. The anvil test registers
 * a listener on the shared bus that cancels crafts by their left item.
 */
package com.soltevan.occultism.fabric.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevan.occultism.fabric.event.entity.player.AnvilCraftEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class CommonHooksTest {
    @Test
    void takingFromAGrindstoneEmptiesItsInputsAndDropsTheExperience() {
        var level = new MinecraftServer().overworld();
        var inputs = new SimpleContainer(2);
        inputs.setItem(0, new ItemStack(Items.DIAMOND_SWORD));
        inputs.setItem(1, new ItemStack(Items.DIAMOND_SWORD));
        var pos = new BlockPos(3, 4, 5);
        // The experience function returns 7 whatever it is given. The take is allowed, and both
        // swords are removed.
        assertTrue(CommonHooks.onGrindstoneTake(inputs, ContainerLevelAccess.create(level, pos), new Player(), l -> 7));
        assertTrue(inputs.getItem(0).isEmpty());
        assertTrue(inputs.getItem(1).isEmpty());
        // The orb is the first entity of this level.
        ExperienceOrb orb = null;
        // Scans entity ids from 0 to 9999 and stops at the first experience orb.
        for (int id = 0; orb == null && id < 10_000; id++)
            if (level.getEntity(id) instanceof ExperienceOrb found)
                orb = found;
        // The orb holds the 7 points from the function and sits at the grindstone's position (3,
        // 4, 5).
        assertEquals(7, orb.getValue());
        assertEquals(pos, orb.blockPosition());

        // Without a block the action does not run, and the take still goes ahead.
        inputs.setItem(0, new ItemStack(Items.EMERALD));
        // With the null access, the emerald placed above is not cleared. This shows the clearing
        // ran only when a block was present.
        assertTrue(CommonHooks.onGrindstoneTake(inputs, ContainerLevelAccess.NULL, new Player(), l -> 7));
        assertSame(Items.EMERALD, inputs.getItem(0).getItem());
    }

    @Test
    void anAnvilCraftReachesItsListenersWhoCanCancelIt() {
        // The listener cancels a craft only when the left input is an emerald.
        NeoForge.EVENT_BUS.addListener(AnvilCraftEvent.Pre.class, event -> event.setCanceled(event.getLeft().is(Items.EMERALD)));
        var menu = new AnvilMenu(1);
        var player = new Player();
        // The emerald is passed in the position the event reports as its left item, so this craft
        // is canceled. The diamond below is not.
        assertTrue(CommonHooks.fireAnvilCraftPre(menu, player, ItemStack.EMPTY, new ItemStack(Items.EMERALD), ItemStack.EMPTY).isCanceled());
        assertEquals(false, CommonHooks.fireAnvilCraftPre(menu, player, ItemStack.EMPTY, new ItemStack(Items.DIAMOND), ItemStack.EMPTY).isCanceled());
    }
}
