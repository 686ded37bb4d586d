// Stand-in for Minecraft (host): a loot predicate, written as a map whose "condition" field names its type.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    Codec<LootItemCondition> DIRECT_CODEC = BuiltInRegistries.LOOT_CONDITION_TYPE.byNameCodec()
            .dispatch("condition", LootItemCondition::getType, LootItemConditionType::codec);
    Codec<Holder<LootItemCondition>> CODEC = DIRECT_CODEC.xmap(Holder::direct, Holder::value);

    LootItemConditionType getType();

    /** A kind of loot predicate, with the codec of its fields. */
    record LootItemConditionType(MapCodec<? extends LootItemCondition> codec) {
    }
}
