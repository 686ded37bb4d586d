/*
 * Checks loot on the server against the cow's default loot table by simulating kills with a chosen
 * weapon in the main hand of a player from FakePlayerFactory. run resolves the table and then
 * calls three groups in order: each item-producing getRandomItems overload must yield tallow for a
 * butcher-knife kill, a wooden-sword kill must yield none, and getRandomItemsRaw must yield none.
 * Results go through check into a static list and counter. run then logs the count and either PASS
 * or each message, and failures() exposes a snapshot of the last run.
 */
package com.soltevan.occultism.fabric.util;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.registry.OccultismItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * Checks the port's global loot modifiers against the vanilla cow loot table.
 * <p>
 * Every {@code LootTable.getRandomItems} overload that can deliver items must apply the modifiers, a cow killed
 * without a knife must drop no tallow, and {@code getRandomItemsRaw} must apply nothing.
 */
public final class PortLootAudit {
    private PortLootAudit() {}

    /**
     * Messages of the failed checks since the last call to run.
     */
    private static final List<String> FAILURES = new ArrayList<>();
    /**
     * Number of check calls in the current run; report logic treats zero as an audit that tested
     * nothing.
     */
    private static int checks;

    public static void run(MinecraftServer server) {
        FAILURES.clear();
        checks = 0;

        var level = server.overworld();
        var cowTableKey = EntityTypes.COW.getDefaultLootTable();
        // getDefaultLootTable gives an Optional key; an absent key also falls back to
        // LootTable.EMPTY, so the identity test below covers both cases.
        LootTable cowTable = cowTableKey.map(key -> server.reloadableRegistries().getLootTable(key)).orElse(LootTable.EMPTY);

        // An audit which finds nothing to audit must not report PASS. LootTable.EMPTY is the answer to a key that no
        // longer resolves, and every getRandomItems overload on it legitimately produces nothing.
        if (cowTable == LootTable.EMPTY) {
            FAILURES.add("the vanilla cow loot table resolved to EMPTY (key present: " + cowTableKey.isPresent()
                    + ") - the audit cannot test anything");
        } else {
            try {
                everyEntryPointAppliesModifiers(level, cowTable);
                noTallowWithoutAKnife(level, cowTable);
                rawIsDeliberatelyUnmodified(level, cowTable);
            } catch (Exception | LinkageError e) {
                FAILURES.add("the audit itself threw (" + e + ") - this is a finding about the audit, not necessarily about the loot modifiers");
                Occultism.LOGGER.error("[port-audit/loot] threw", e);
            }
        }

        Occultism.LOGGER.info("[port-audit/loot] ran {} assertions", checks);
        if (checks == 0) {
            // Added before the empty test, so an audit that checked nothing cannot log PASS.
            FAILURES.add("ran ZERO assertions - the loot audit itself is broken");
        }
        if (FAILURES.isEmpty()) {
            Occultism.LOGGER.info("[port-audit/loot] PASS");
            return;
        }

        Occultism.LOGGER.error("[port-audit/loot] {} PROBLEM(S):", FAILURES.size());
        for (String failure : FAILURES) {
            Occultism.LOGGER.error("[port-audit/loot]   {}", failure);
        }
    }

    /** The problems found by the last run. */
    public static List<String> failures() {
        // List.copyOf returns an unmodifiable snapshot, so callers cannot change the list and
        // later runs do not change what they hold.
        return List.copyOf(FAILURES);
    }

    private static void check(boolean condition, String message) {
        checks++;
        if (!condition) {
            FAILURES.add(message);
        }
    }

    /**
     * Builds ENTITY loot params with a new cow as the killed entity, the player holding the given
     * weapon as attacker, a player-attack damage source, origin (0, 1, 0) and luck 0. The player's
     * main hand is overwritten on each call, so each set of params reflects only its own weapon.
     */
    private static LootParams killedBy(ServerLevel level, ItemStack weapon) {
        Cow cow = EntityTypes.COW.create(level, EntitySpawnReason.LOAD);
        var player = FakePlayerFactory.getMinecraft(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, weapon);
        return new LootParams.Builder(level)
                .withParameter(LootContextParams.THIS_ENTITY, cow)
                .withParameter(LootContextParams.ATTACKING_ENTITY, player)
                .withParameter(LootContextParams.DAMAGE_SOURCE, level.damageSources().playerAttack(player))
                .withParameter(LootContextParams.ORIGIN, new Vec3(0, 1, 0))
                .withLuck(0)
                .create(LootContextParamSets.ENTITY);
    }

    private static boolean hasTallow(List<ItemStack> loot) {
        // True if at least one stack in the drop is tallow; its count is ignored.
        return loot.stream().anyMatch(s -> s.is(OccultismItems.TALLOW.get()));
    }

    private static void everyEntryPointAppliesModifiers(ServerLevel level, LootTable table) {
        // The path a mob drop takes.
        List<ItemStack> seeded = new ArrayList<>();
        // The seeded overload is called with seed 0. Each overload gets freshly built params, so
        // no call depends on state left by another.
        table.getRandomItems(killedBy(level, knife()), 0L, seeded::add);
        check(hasTallow(seeded), "getRandomItems(LootParams, long, Consumer) produced no tallow - this is the overload LivingEntity.dropFromLootTable uses, so EVERY mob drop bypasses the modifiers");

        List<ItemStack> plain = new ArrayList<>();
        table.getRandomItems(killedBy(level, knife()), plain::add);
        check(hasTallow(plain), "getRandomItems(LootParams, Consumer) produced no tallow");

        // The List path.
        List<ItemStack> list = table.getRandomItems(killedBy(level, knife()));
        check(hasTallow(list), "getRandomItems(LootParams) produced no tallow - the list path regressed");
    }

    private static void noTallowWithoutAKnife(ServerLevel level, LootTable table) {
        List<ItemStack> loot = new ArrayList<>();
        // Uses the same seeded overload as the mob-drop check above, so the only difference from
        // the passing knife case is the weapon.
        table.getRandomItems(killedBy(level, new ItemStack(Items.WOODEN_SWORD)), 0L, loot::add);
        check(!hasTallow(loot), "tallow dropped from a cow killed with a WOODEN SWORD - the knife condition is not being evaluated, so every kill in the game would give tallow");
    }

    private static void rawIsDeliberatelyUnmodified(ServerLevel level, LootTable table) {
        // getRandomItemsRaw must not apply the modifiers, or the overloads delegating through it would apply them twice.
        List<ItemStack> loot = new ArrayList<>();
        // Uses knife params on purpose: with the knife condition satisfied, tallow can only be
        // missing here if the modifiers are not applied.
        table.getRandomItemsRaw(killedBy(level, knife()), loot::add);
        check(!hasTallow(loot), "getRandomItemsRaw applied the modifiers - it must not, or every non-Raw call that delegates through it would apply them twice");
    }

    private static ItemStack knife() {
        // A new stack on every call, so each kill gets its own knife.
        return new ItemStack(OccultismItems.BUTCHER_KNIFE.get());
    }
}
