/*
 * Static hooks for anvil and grindstone handling. The anvil hooks wrap their arguments in a Pre or
 * Post event, post it on NeoForge.EVENT_BUS and return what the post gives back.
 * onGrindstoneChange returns Integer.MIN_VALUE whatever its inputs, and onGrindstoneTake does the
 * take-side work itself.
 */
package com.soltevan.occultism.fabric.common;

import com.soltevan.occultism.fabric.event.entity.player.AnvilCraftEvent;

import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class CommonHooks {

    private CommonHooks() {}

    public static int onGrindstoneChange(ItemStack top, ItemStack bottom, Container outputSlot, int xp) {
        return Integer.MIN_VALUE;
    }

    public static AnvilCraftEvent.Pre fireAnvilCraftPre(AnvilMenu menu, Player player, ItemStack output, ItemStack left, ItemStack right) {
        return NeoForge.EVENT_BUS.post(new AnvilCraftEvent.Pre(menu, player, output, left, right));
    }

    public static AnvilCraftEvent.Post fireAnvilCraftPost(AnvilMenu menu, Player player, ItemStack output, ItemStack left, ItemStack right) {
        return NeoForge.EVENT_BUS.post(new AnvilCraftEvent.Post(menu, player, output, left, right));
    }

    /**
     * Called upon taking an item from a grindstone slot.
     */
    public static boolean onGrindstoneTake(Container inputSlots, ContainerLevelAccess access, Player player, Function<Level, Integer> xpFunction) {
        // The body runs through the access, so it happens only when the access supplies a level
        // and position; true is returned either way.
        access.execute((level, pos) -> {
            int xp = xpFunction.apply(level);
            // Orbs spawn only on a server level; on the client xpFunction still runs but its
            // result goes unused.
            if (level instanceof ServerLevel serverLevel) {
                ExperienceOrb.award(serverLevel, Vec3.atCenterOf(pos), xp);
            }
            level.levelEvent(1042, pos, 0);
            // Clearing comes after xpFunction runs, so both input stacks are still in their slots
            // while experience is computed.
            inputSlots.setItem(0, ItemStack.EMPTY);
            inputSlots.setItem(1, ItemStack.EMPTY);
            inputSlots.setChanged();
        });
        return true;
    }

    // No-op: no living jump event is fired.
    public static void onLivingJump(LivingEntity entity) {}
}
