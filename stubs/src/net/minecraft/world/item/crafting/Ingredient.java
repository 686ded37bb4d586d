// Stand-in for Minecraft (host): the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private final List<Holder<Item>> items;

    private Ingredient(List<Holder<Item>> items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Stream.of(items).map(item -> BuiltInRegistries.ITEM.wrapAsHolder(item.asItem())).toList());
    }

    public Stream<Holder<Item>> items() {
        return this.items.stream();
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    public boolean test(ItemStack stack) {
        return this.items.stream().anyMatch(stack::is);
    }
}
