/*
 * Keeps the spirit name under the "spiritName" key of the stack's custom data; the setter writes
 * what the getter reads.
 */
package com.soltevan.occultism.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.jetbrains.annotations.Nullable;

/**
 * Reads and writes the values that Occultism keeps in an item stack's custom data.
 */
public class ItemNBTUtil {
    public static final String SPIRIT_NAME_TAG = "spiritName";

    @Nullable
    public static String getBoundSpiritName(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // Null when there is no custom data or no such key; if the key holds a non-string value,
        // getStringOr yields an empty string instead.
        return data != null && data.copyTag().contains(SPIRIT_NAME_TAG)
                ? data.copyTag().getStringOr(SPIRIT_NAME_TAG, "") : null;
    }

    public static void setBoundSpiritName(ItemStack stack, String name) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString(SPIRIT_NAME_TAG, name));
    }
}
