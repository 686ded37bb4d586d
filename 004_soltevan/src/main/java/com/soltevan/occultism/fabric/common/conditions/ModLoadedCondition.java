/*
 * Passes when Fabric Loader reports a mod with the given id as loaded; the context is not used.
 */
package com.soltevan.occultism.fabric.common.conditions;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.fabricmc.loader.api.FabricLoader;

/**
 * True when the loader has loaded the mod of that id.
 */
public record ModLoadedCondition(String modid) implements ICondition {
    /**
     * Read from a plain string field, as in {"modid": "occultism"}.
     */
    public static final MapCodec<ModLoadedCondition> CODEC = RecordCodecBuilder.mapCodec(b -> b.group(
            Codec.STRING.fieldOf("modid").forGetter(ModLoadedCondition::modid)
    ).apply(b, ModLoadedCondition::new));

    @Override
    public boolean test(IContext context) {
        return FabricLoader.getInstance().isModLoaded(modid);
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
