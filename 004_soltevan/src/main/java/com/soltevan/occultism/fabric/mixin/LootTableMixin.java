package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.loot.GlobalLootModifiers;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Applies the global loot modifiers once to every roll that delivers items: each {@code getRandomItems} overload
 * rolls through {@code getRandomItems(LootContext, Consumer)}, whose raw roll is wrapped here. A direct
 * {@code getRandomItemsRaw} call stays unmodified.
 */
@Mixin(LootTable.class)
public abstract class LootTableMixin {
    @WrapOperation(method = "getRandomItems(Lnet/minecraft/world/level/storage/loot/LootContext;Ljava/util/function/Consumer;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/storage/loot/LootTable;getRandomItemsRaw(Lnet/minecraft/world/level/storage/loot/LootContext;Ljava/util/function/Consumer;)V"))
    private void occultism$applyLootModifiers(final LootTable table, final LootContext context, final Consumer<ItemStack> output,
                                              final Operation<Void> original) {
        GlobalLootModifiers.rollAndApply(context, output, rolled -> original.call(table, context, rolled));
    }
}
