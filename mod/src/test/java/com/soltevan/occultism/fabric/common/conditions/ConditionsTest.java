/*
 * Checks the condition types that can be registered: reading them from NBT through the shared
 * codec, writing them back, and judging each one. The types are registered once, which lets the
 * codec resolve "neoforge:" type names. Every judgment uses one context, in which only a tag with
 * the path "full" has an element.
 */
package com.soltevan.occultism.fabric.common.conditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConditionsTest {
    /**
     * Tags whose path is "full" give one element, "x", and every other tag gives an empty set.
     */
    private static final ICondition.IContext NO_TAGS = new ICondition.IContext() {
        @Override
        public <T> Set<?> getTag(TagKey<T> key) {
            return key.location().getPath().equals("full") ? Set.of("x") : Set.of();
        }
    };

    @BeforeAll
    static void register() {
        // Must run before any parse, so that the codec knows the type names built by typed().
        NeoForgeConditions.register();
    }

    /**
     * Builds a compound that holds only a "type" entry, named "neoforge:" plus the given type.
     */
    private static CompoundTag typed(String type) {
        CompoundTag tag = new CompoundTag();
        tag.put("type", new StringTag("neoforge:" + type));
        return tag;
    }

    @Test
    void aConditionReadFromDataIsJudged() {
        // Builds or(false, not(false)). It should parse to an OrCondition of Never and Not(Never),
        // and it is true because its second member is true.
        CompoundTag or = typed("or");
        ListTag values = new ListTag();
        values.add(typed("false"));
        CompoundTag not = typed("not");
        not.put("value", typed("false"));
        values.add(not);
        or.put("values", values);

        ICondition condition = ICondition.CODEC.parse(NbtOps.INSTANCE, or).getOrThrow();
        assertEquals(new OrCondition(List.of(new NeverCondition(), new NotCondition(new NeverCondition()))), condition);
        assertTrue(condition.test(NO_TAGS));
        // Encoding and parsing again must give a condition equal to the first.
        Tag written = ICondition.CODEC.encodeStart(NbtOps.INSTANCE, condition).getOrThrow();
        assertEquals(condition, ICondition.CODEC.parse(NbtOps.INSTANCE, written).getOrThrow());
    }

    @Test
    void eachConditionJudgesItsCase() {
        // An empty or is false and an empty and is true. An and holding one never is false, even
        // with an always beside it.
        assertFalse(new OrCondition(List.of()).test(NO_TAGS));
        assertTrue(new AndCondition(List.of()).test(NO_TAGS));
        assertFalse(new AndCondition(List.of(new AlwaysCondition(), new NeverCondition())).test(NO_TAGS));
        // An item that is not registered and a mod that is not loaded both judge false.
        assertFalse(new ItemExistsCondition(Identifier.fromNamespaceAndPath("test", "no_such_item")).test(NO_TAGS));
        assertFalse(new ModLoadedCondition("no_such_mod").test(NO_TAGS));
        // The tag c:empty gets no elements from the context, so it counts as empty. The tag c:full
        // gets "x", so it does not.
        assertTrue(new TagEmptyCondition(TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "empty"))).test(NO_TAGS));
        assertFalse(new TagEmptyCondition(TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "full"))).test(NO_TAGS));
    }

    @Test
    void registeredDefaultsToItemsAndAnUnknownTypeIsAnError() {
        // Only a value is given, so the registry defaults to items, and the unknown item
        // test:no_such_item judges false.
        CompoundTag registered = typed("registered");
        registered.put("value", new StringTag("test:no_such_item"));
        ICondition condition = ICondition.CODEC.parse(NbtOps.INSTANCE, registered).getOrThrow();
        assertEquals(Registries.ITEM.identifier(), ((RegisteredCondition<?>) condition).registryKey().registry());
        assertFalse(condition.test(NO_TAGS));

        // A type that was never registered makes the parse fail instead of giving a condition.
        assertFalse(ICondition.CODEC.parse(NbtOps.INSTANCE, typed("no_such_condition")).isSuccess());
    }
}
