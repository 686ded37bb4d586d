/*
 * An item class for goggles, plus a static test that tells whether a stack holds them.
 */
package com.soltevan.occultism.common.item.armor;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Goggles that let their wearer see otherworld blocks.
 */
public class OtherworldGogglesItem extends Item {
    public OtherworldGogglesItem(Properties properties) {
        super(properties);
    }

    /**
     * Checks the item's class, so subclasses count too; the stack's count is not looked at.
     */
    public static boolean isGogglesItem(ItemStack stack) {
        return stack.getItem() instanceof OtherworldGogglesItem;
    }
}
