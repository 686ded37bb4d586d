/*
 * Fills the condition-serializer registry with nine condition codecs, each under a fixed neoforge
 * identifier. A static flag makes the method idempotent: only the first call registers anything.
 */
package com.soltevan.occultism.fabric.common.conditions;

import com.soltevan.occultism.fabric.registry.NeoForgeRegistries;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

/**
 * Registers the NeoForge extension conditions into the {@code neoforge}-namespace
 * condition-serializer registry owned by {@link NeoForgeRegistries}.
 */
public final class NeoForgeConditions {
    private static boolean registered = false;

    public static void register() {
        // A second call returns here before touching the registry, so the same identifiers are
        // never registered twice.
        if (registered) return;
        registered = true;

        reg("and", AndCondition.CODEC);
        reg("or", OrCondition.CODEC);
        reg("not", NotCondition.CODEC);
        reg("true", AlwaysCondition.CODEC);
        reg("false", NeverCondition.CODEC);
        reg("item_exists", ItemExistsCondition.CODEC);
        reg("registered", RegisteredCondition.CODEC);
        reg("mod_loaded", ModLoadedCondition.CODEC);
        reg("tag_empty", TagEmptyCondition.CODEC);
    }

    /**
     * Each path is turned into an identifier in the neoforge namespace. For example, "tag_empty"
     * becomes neoforge:tag_empty, paired with the given codec.
     */
    private static void reg(String path, MapCodec<? extends ICondition> codec) {
        Registry.register(NeoForgeRegistries.CONDITION_SERIALIZERS, Identifier.fromNamespaceAndPath("neoforge", path), codec);
    }

    private NeoForgeConditions() {
    }
}
