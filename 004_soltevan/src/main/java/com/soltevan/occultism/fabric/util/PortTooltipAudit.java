/*
 * Checks item tooltips on the client, running at most once per process because of the ran flag.
 * Each Occultism item whose description id plus ".auto_tooltip" has a translation must show that
 * translation's first line somewhere in its tooltip. A diamond sword bound to a fixed spirit name
 * must show that name. runOnce resets the static list and counter, runs both groups, catches any
 * exception or LinkageError, and then logs the count and either PASS or each message.
 */
package com.soltevan.occultism.fabric.util;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.util.ItemNBTUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

/**
 * Checks on the client that Occultism items with an auto_tooltip translation show it in their tooltip, and that an
 * item bound to a spirit names the spirit in its tooltip.
 */
@Environment(EnvType.CLIENT)
public final class PortTooltipAudit {
    private PortTooltipAudit() {}

    /** Splits a translation at literal {@code \n} escapes or line breaks. */
    private static final Pattern NEWLINE_PATTERN = Pattern.compile("\\\\n|\\R", Pattern.MULTILINE);

    /**
     * Fixed name written onto the sword and then searched for as a substring of its tooltip lines.
     */
    private static final String SPIRIT = "Porttestspirit";
    private static final List<String> FAILURES = new ArrayList<>();
    private static int checks;
    /**
     * Set before the checks, so a run that throws is not repeated.
     */
    private static boolean ran;

    public static void runOnce() {
        if (ran) return;
        ran = true;
        FAILURES.clear();
        checks = 0;

        try {
            autoTooltips();
            spiritName();
        } catch (Exception | LinkageError e) {
            FAILURES.add("the audit itself threw (" + e + ") - this is a finding about the audit, not necessarily about the tooltips");
            Occultism.LOGGER.error("[port-audit/tooltip] threw", e);
        }

        Occultism.LOGGER.info("[port-audit/tooltip] ran {} assertions", checks);
        if (checks == 0) {
            // Added before the empty test, so a run with no checks never logs PASS.
            FAILURES.add("ran ZERO assertions - the tooltip audit itself is broken");
        }
        if (FAILURES.isEmpty()) {
            Occultism.LOGGER.info("[port-audit/tooltip] PASS");
            return;
        }
        Occultism.LOGGER.error("[port-audit/tooltip] {} PROBLEM(S):", FAILURES.size());
        for (String failure : FAILURES) Occultism.LOGGER.error("[port-audit/tooltip]   {}", failure);
    }

    private static void check(boolean condition, String message) {
        checks++;
        if (!condition) FAILURES.add(message);
    }

    /**
     * Builds the tooltip with an empty context, no player and the normal flag, and turns each line
     * into its plain string.
     */
    private static List<String> lines(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
    }

    private static void autoTooltips() {
        // withKey counts items that have the translation, and shown counts those whose tooltip
        // contains it; the two must be equal.
        int withKey = 0, shown = 0;
        List<String> missing = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) {
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            // Only items in the "occultism" namespace are inspected.
            if (!"occultism".equals(id.getNamespace())) continue;
            ItemStack stack = new ItemStack(item);
            String key = stack.getItem().getDescriptionId() + ".auto_tooltip";
            // Items without the translation are skipped and not counted in withKey.
            if (!Language.getInstance().has(key)) continue;
            withKey++;
            // Only the first line of the description is looked for in the tooltip.
            String firstLine = NEWLINE_PATTERN.split(Language.getInstance().getOrDefault(key), -1)[0];
            if (lines(stack).stream().anyMatch(line -> line.contains(firstLine))) {
                shown++;
            } else if (missing.size() < 5) {
                missing.add(id.toString());
            }
        }
        check(withKey > 0, "found no Occultism item with an auto_tooltip translation - the audit tested nothing");
        check(shown == withKey, shown + " of " + withKey + " auto_tooltip descriptions appear in their item's tooltip (first missing: " + missing + ")");
        // Logs the ratio even on success, so partial coverage is visible alongside the pass/fail
        // result.
        Occultism.LOGGER.info("[port-audit/tooltip] auto_tooltip: {} of {} items show their description", shown, withKey);
    }

    private static void spiritName() {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        ItemNBTUtil.setBoundSpiritName(sword, SPIRIT);
        String key = sword.getItem().getDescriptionId() + ".occultism_spirit_tooltip";
        // Without this key the tooltip line may not be produced, so its absence is reported
        // separately from a missing name.
        check(Language.getInstance().has(key), "no " + key + " translation - the audit's fixture no longer matches upstream");
        check(lines(sword).stream().anyMatch(line -> line.contains(SPIRIT)),
                "a diamond sword bound to a spirit does not name the spirit in its tooltip");
    }
}
