// Stand-in for Minecraft (host): the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    /** One item id, or a list of them. */
    public static final Codec<Ingredient> CODEC = new Codec<>() {
        private final Codec<List<Holder<Item>>> list = BuiltInRegistries.ITEM.holderByNameCodec().listOf();

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Ingredient value) {
            return value.values.contents().size() == 1 ? BuiltInRegistries.ITEM.holderByNameCodec().encodeStart(ops, value.values.contents().get(0))
                    : this.list.encodeStart(ops, value.values.contents());
        }

        @Override
        public <T> DataResult<Ingredient> parse(DynamicOps<T> ops, T input) {
            DataResult<Holder<Item>> single = BuiltInRegistries.ITEM.holderByNameCodec().parse(ops, input);
            // Item tags are not read here and an empty list parses; Minecraft accepts a tag in
            // place of ids and rejects an empty list.
            return single.isSuccess() ? single.map(item -> new Ingredient(List.of(item))) : this.list.parse(ops, input).map(Ingredient::new);
        }
    };
    /** The number of items, then each item's id. */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
            (buffer, ingredient) -> {
                buffer.writeVarInt(ingredient.values.contents().size());
                // Items go as identifiers; Minecraft's holder-set codec sends numeric ids or a
                // tag.
                ingredient.values.contents().forEach(item -> buffer.writeIdentifier(item.unwrapKey().orElseThrow().identifier()));
            },
            buffer -> {
                Holder<Item>[] items = new Holder[buffer.readVarInt()];
                for (int i = 0; i < items.length; i++)
                    items[i] = BuiltInRegistries.ITEM.get(buffer.readIdentifier()).orElseThrow();
                return new Ingredient(List.of(items));
            });

    // Public as the port's access widener makes it.
    public final HolderSet<Item> values;

    private Ingredient(List<Holder<Item>> items) {
        this.values = new HolderSet<>(items);
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Stream.of(items).map(item -> BuiltInRegistries.ITEM.wrapAsHolder(item.asItem())).toList());
    }

    public Stream<Holder<Item>> items() {
        return this.values.contents().stream();
    }

    public boolean isEmpty() {
        return this.values.contents().isEmpty();
    }

    @Override
    public boolean test(ItemStack stack) {
        return this.values.contents().stream().anyMatch(stack::is);
    }
}
