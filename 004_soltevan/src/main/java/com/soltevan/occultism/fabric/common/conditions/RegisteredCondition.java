/*
 * A condition that passes when an identifier is present in a built-in registry. The codec reads an
 * optional "registry" name and a required "value", and test resolves that registry by name each
 * time it runs.
 */
package com.soltevan.occultism.fabric.common.conditions;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record RegisteredCondition<T>(ResourceKey<T> registryKey) implements ICondition {
    public static final MapCodec<RegisteredCondition<?>> CODEC = RecordCodecBuilder.mapCodec(b -> b.group(
            Identifier.CODEC.optionalFieldOf("registry", Registries.ITEM.identifier()).forGetter(c -> c.registryKey().registry()),
            Identifier.CODEC.fieldOf("value").forGetter(c -> c.registryKey().identifier())
    ).apply(b, RegisteredCondition::of));

    private static RegisteredCondition<?> of(Identifier registry, Identifier value) {
        // The registry's element type is unknown at decode time, so it is keyed as
        // Registry<Object>; only the two identifiers are used by test.
        ResourceKey<Registry<Object>> registryKey = ResourceKey.createRegistryKey(registry);
        return new RegisteredCondition<>(ResourceKey.create(registryKey, value));
    }

    @Override
    public boolean test(IContext context) {
        Registry<?> registry = BuiltInRegistries.REGISTRY.getValue(this.registryKey.registry());
        // A registry name not found in BuiltInRegistries.REGISTRY gives false instead of throwing.
        return registry != null && registry.containsKey(this.registryKey.identifier());
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }

    @Override
    public String toString() {
        return "registered(\"" + this.registryKey.registry() + "\", \"" + this.registryKey.identifier() + "\")";
    }
}
