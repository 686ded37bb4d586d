/*
 * Reads only the item's description id, the current Language table and the spirit name from
 * ItemNBTUtil, and appends lines in that order to the event's tooltip list.
 */
package com.soltevan.occultism.handlers;

import com.soltevan.occultism.fabric.event.entity.player.ItemTooltipEvent;
import com.soltevan.occultism.util.ItemNBTUtil;

import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Adds Occultism's tooltip lines: an item's "auto_tooltip" description, and the name of the
 * spirit bound to an item.
 */
@Environment(EnvType.CLIENT)
public class TooltipHandler {
    /**
     * Matches either a two-character backslash-n left in the translated text or a real line break
     * of any kind.
     */
    private static final Pattern NEWLINE_PATTERN = Pattern.compile("\\\\n|\\R", Pattern.MULTILINE);

    public static void onAddInformation(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        String descriptionId = stack.getItem().getDescriptionId();

        String autoTooltip = descriptionId + ".auto_tooltip";
        if (Language.getInstance().has(autoTooltip)) {
            // The -1 limit keeps trailing empty strings, so text ending in a break adds a blank
            // last line.
            for (String line : NEWLINE_PATTERN.split(Language.getInstance().getOrDefault(autoTooltip), -1))
                event.getToolTip().add(Component.literal(line));
        }

        String spiritName = ItemNBTUtil.getBoundSpiritName(stack);
        // An empty name, which getBoundSpiritName can return, adds no line.
        if (spiritName != null && !spiritName.isEmpty())
            event.getToolTip().add(Component.translatable(descriptionId + ".occultism_spirit_tooltip", spiritName));
    }
}
