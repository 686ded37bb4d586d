/*
 * Runs a set of boolean checks on the server that compare the registry Holder.Reference of the
 * Third Eye effect with OccultismEffects.THIRD_EYE, and records the message of every check that
 * fails. run resets the shared failure list and counter, then calls maps, entity, typedInstances
 * and codecs in that order. Each of these passes its results through check, and report finally
 * logs the count and either PASS or each message. The pig that run creates goes to both entity and
 * codecs. The static state is package-visible and is reused by PortHolderClientAudit, so both
 * audits fill and clear the same list.
 */
package com.soltevan.occultism.fabric.util;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.registry.OccultismBlocks;
import com.soltevan.occultism.registry.OccultismEffects;
import com.soltevan.occultism.registry.OccultismItems;
import com.soltevan.occultism.util.ItemNBTUtil;
import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.storage.TagValueOutput;

/**
 * Checks that Occultism's deferred holders and vanilla's {@code Holder.Reference} are interchangeable.
 * <p>
 * Covered are: equality and hashing of the two representations as map keys, effect lookups on an entity,
 * {@link ItemStack#is} and {@link net.minecraft.world.level.block.state.BlockState#is} with a deferred holder,
 * a crafting recipe that binds a spirit, and encoding a deferred holder through the holder, effect, item stack and
 * entity save codecs.
 */
public final class PortHolderAudit {
    /**
     * Holds only static members, so it is never instantiated.
     */
    private PortHolderAudit() {}

    /**
     * Messages of the failed checks since the last reset. It is package-visible so the client
     * audit can clear it, fill it and report it.
     */
    static final List<String> FAILURES = new ArrayList<>();
    /**
     * Counts every call to check, passing or failing. report treats zero as proof that no check
     * ran.
     */
    static int checks;

    public static void run(MinecraftServer server) {
        // The list and counter are static and outlive a run, so without this reset the previous
        // run's failures would be reported again.
        FAILURES.clear();
        checks = 0;

        try {
            // getOrThrow throws if the Third Eye key is not registered. The catch below turns that
            // into a reported failure instead of a crash.
            Holder.Reference<MobEffect> reference =
                    BuiltInRegistries.MOB_EFFECT.getOrThrow(OccultismEffects.THIRD_EYE.getKey());

            // The two representations of the same effect must be interchangeable as lookup keys.
            maps(reference);

            // create may return null. The check records that case and the entity checks are then
            // skipped.
            LivingEntity pig = EntityTypes.PIG.create(server.overworld(), EntitySpawnReason.COMMAND);
            check(pig != null, "could not create the test pig - the entity half tested nothing");
            if (pig != null) entity(pig, reference, "a server-side pig");

            // The server's registry access must hand out the very same Reference.
            check(server.registryAccess().lookupOrThrow(Registries.MOB_EFFECT)
                            .getOrThrow(OccultismEffects.THIRD_EYE.getKey()) == reference,
                    "the server's registry access hands out a different Reference than BuiltInRegistries");

            typedInstances(server);
            codecs(server, pig);
        } catch (Exception | LinkageError e) {
            FAILURES.add("the audit itself threw (" + e + ") - this is a finding about the audit, not necessarily about holders");
            Occultism.LOGGER.error("[port-audit/holder] threw", e);
        }

        // Runs after both the normal path and the catch, so every run ends with a log line.
        report("[port-audit/holder]");
    }

    /**
     * A HashMap lookup only hits when both hashCode and equals agree. So this tests equality in
     * both directions, equal hashes, and map lookups keyed either way.
     */
    static void maps(Holder.Reference<MobEffect> reference) {
        Holder<MobEffect> deferred = OccultismEffects.THIRD_EYE;

        check(reference.equals(deferred) && deferred.equals(reference),
                "the registry Reference and the DeferredHolder are not equal both ways (Reference.equals is identity - HolderReferenceMixin not applied?)");
        check(reference.hashCode() == deferred.hashCode(),
                "the registry Reference and the DeferredHolder hash differently ("
                        + reference.hashCode() + " vs " + deferred.hashCode() + ") - HolderReferenceMixin not applied?");

        Map<Holder<MobEffect>, String> byReference = new HashMap<>();
        byReference.put(reference, "x");
        check(byReference.get(deferred) != null, "a map keyed by the registry Reference does not find the DeferredHolder - hasEffect(OccultismEffects.X) is false for every effect that came through a packet or a save");

        Map<Holder<MobEffect>, String> byDeferred = new HashMap<>();
        byDeferred.put(deferred, "x");
        check(byDeferred.get(reference) != null, "a map keyed by the DeferredHolder does not find the registry Reference - vanilla cannot see or clear an effect upstream applied itself");
        // The key is equal to the one already present, so put must replace the value; a size of 2
        // would mean two separate keys.
        byDeferred.put(reference, "y");
        check(byDeferred.size() == 1, "putting the Reference into a map holding the DeferredHolder made a DUPLICATE entry");
    }

    /**
     * Applies the effect through one holder and then looks it up and removes it through the other,
     * once in each direction.
     */
    static void entity(LivingEntity entity, Holder.Reference<MobEffect> reference, String what) {
        Holder<MobEffect> deferred = OccultismEffects.THIRD_EYE;

        // The duration is 200 ticks, and null is passed as the effect's source entity.
        entity.forceAddEffect(new MobEffectInstance(reference, 200), null);
        check(entity.hasEffect(deferred), what + " with Third Eye (applied by its registry Reference) does not have it according to hasEffect(OccultismEffects.THIRD_EYE) - the Third Eye reveals nothing");
        check(entity.getEffect(deferred) != null, what + ": getEffect(OccultismEffects.THIRD_EYE) is null with the effect active");
        // removeEffect must return true here. It also leaves the entity without the effect, so the
        // second half starts from a clean state.
        check(entity.removeEffect(deferred), what + ": removeEffect(OccultismEffects.THIRD_EYE) did not find the effect");

        entity.forceAddEffect(new MobEffectInstance(deferred, 200), null);
        check(entity.hasEffect(reference), what + " with Third Eye (applied by the DeferredHolder) is invisible to a lookup by the registry Reference");
        check(entity.removeEffect(reference), what + ": removing by the registry Reference left the effect behind");
        // A final sweep of the effect map catches an entry left behind under the other
        // representation, which the removals above would not see.
        check(entity.getActiveEffectsMap().keySet().stream().noneMatch(k -> k.equals(reference) || k.equals(deferred)),
                what + " still has a Third Eye entry after both removals: " + entity.getActiveEffectsMap().keySet());
    }

    static void typedInstances(MinecraftServer server) {
        // ItemStack.is with a DeferredItem must match its own item and only that.
        check(new ItemStack(OccultismItems.DICTIONARY_OF_SPIRITS.get()).is(OccultismItems.DICTIONARY_OF_SPIRITS),
                "ItemStack.is(OccultismItems.DICTIONARY_OF_SPIRITS) is false for its own item - TypedInstanceMixin not applied?");
        // The negative case rules out an is() that returns true for every item.
        check(!new ItemStack(OccultismItems.BOOK_OF_BINDING_FOLIOT.get()).is(OccultismItems.DICTIONARY_OF_SPIRITS),
                "ItemStack.is(DeferredItem) is true for a DIFFERENT item - the fix is matching everything");

        // BlockState.is with a deferred block.
        check(OccultismBlocks.DIMENSIONAL_EXTRACTOR.get().defaultBlockState().is(OccultismBlocks.DIMENSIONAL_EXTRACTOR),
                "BlockState.is(OccultismBlocks.DIMENSIONAL_EXTRACTOR) is false for its own block - the extractor's auto-output does nothing");

        // A book of binding crafted with the Dictionary of Spirits must become a bound book carrying a spirit name.
        CraftingInput input = CraftingInput.of(2, 2, List.of(
                new ItemStack(OccultismItems.BOOK_OF_BINDING_FOLIOT.get()),
                new ItemStack(OccultismItems.DICTIONARY_OF_SPIRITS.get()),
                ItemStack.EMPTY, ItemStack.EMPTY));
        // The grid is 2x2 with the foliot book top-left, the dictionary top-right and two empty
        // slots. If no crafting recipe matches, the result falls back to ItemStack.EMPTY, which
        // fails the next check.
        ItemStack result = server.getRecipeManager()
                .getRecipeFor(RecipeType.CRAFTING, input, server.overworld())
                .map(holder -> holder.value().assemble(input))
                .orElse(ItemStack.EMPTY);
        check(result.is(OccultismItems.BOOK_OF_BINDING_BOUND_FOLIOT.get()),
                "book of binding (foliot) + Dictionary of Spirits crafted " + result + ", not a bound foliot book");
        // A null or empty name both count as unbound.
        String name = ItemNBTUtil.getBoundSpiritName(result);
        check(name != null && !name.isEmpty(), "the bound book from the Dictionary of Spirits carries no spirit name");
    }

    static void codecs(MinecraftServer server, LivingEntity entity) {
        // A RegistryOps over NbtOps lets the holder-based codecs resolve entries against the
        // server's registries while writing NBT.
        RegistryOps<Tag> ops = server.registryAccess().createSerializationContext(NbtOps.INSTANCE);

        // A DeferredHolder must encode through the holder, effect and item stack codecs.
        Holder<MobEffect> deferred = OccultismEffects.THIRD_EYE;
        DataResult<Tag> holderResult = BuiltInRegistries.MOB_EFFECT.holderByNameCodec().encodeStart(ops, deferred);
        // The codec's error message is included when there is one, otherwise "?".
        check(holderResult.isSuccess(), "the registry holder codec cannot encode a DeferredHolder: " + holderResult.error().map(e -> e.message()).orElse("?"));

        // The arguments are 300 ticks, amplifier 0, not ambient and not visible.
        DataResult<Tag> effectResult = MobEffectInstance.CODEC.encodeStart(ops,
                new MobEffectInstance(deferred, 300, 0, false, false));
        check(effectResult.isSuccess(), "MobEffectInstance.CODEC cannot encode new MobEffectInstance(OccultismEffects.X): " + effectResult.error().map(e -> e.message()).orElse("?"));

        // Typed as a Holder so the Holder<Item> constructor of ItemStack is the one used.
        Holder<Item> itemHolder = OccultismItems.DICTIONARY_OF_SPIRITS;
        DataResult<Tag> stackResult = ItemStack.CODEC.encodeStart(ops,
                new ItemStack(itemHolder));
        check(stackResult.isSuccess(), "ItemStack.CODEC cannot encode new ItemStack(<DeferredItem as Holder>): " + stackResult.error().map(e -> e.message()).orElse("?"));

        try {
            // Clearing first makes the single added effect the only one, so a saved list size of
            // exactly 1 means it was written. The finally block clears again so the pig is left
            // without effects.
            entity.removeAllEffects();
            entity.forceAddEffect(new MobEffectInstance(deferred, 300, 0, false, false), null);
            // ProblemReporter.DISCARDING drops any problems reported while saving, so only the
            // saved tag is inspected.
            var out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, server.registryAccess());
            entity.saveWithoutId(out);
            CompoundTag saved = out.buildResult();
            // getListOrEmpty yields an empty list when the key is absent, so a missing key shows
            // up as size 0 rather than as an exception.
            ListTag list = saved.getListOrEmpty("active_effects");
            check(list.size() == 1, "the entity saved without its effect (active_effects=" + saved.get("active_effects") + ")");
        } catch (RuntimeException e) {
            // check(false) both counts the step and records the message, so a throwing save is
            // reported like any other failed check.
            check(false, "saving an entity holding new MobEffectInstance(OccultismEffects.X) threw: " + e.getMessage());
        } finally {
            entity.removeAllEffects();
        }
    }

    /**
     * Every call increments the counter; a message is kept only when the condition is false.
     */
    static void check(boolean condition, String message) {
        checks++;
        if (!condition) FAILURES.add(message);
    }

    static void report(String tag) {
        Occultism.LOGGER.info("{} ran {} assertions", tag, checks);
        // The zero-check failure is added before the empty test, so a run with no checks can never
        // log PASS.
        if (checks == 0) {
            FAILURES.add("ran ZERO assertions - the holder audit itself is broken");
        }
        if (FAILURES.isEmpty()) {
            Occultism.LOGGER.info("{} PASS", tag);
            return;
        }
        Occultism.LOGGER.error("{} {} PROBLEM(S):", tag, FAILURES.size());
        for (String failure : FAILURES) Occultism.LOGGER.error("{}   {}", tag, failure);
    }
}
