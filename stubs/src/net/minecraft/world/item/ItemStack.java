// Stand-in for Minecraft (host): a count of one item with its components.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.UnaryOperator;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public class ItemStack implements ItemInstance {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    /** Encodes the item by its registry id. */
    public static final Codec<ItemStack> CODEC = BuiltInRegistries.ITEM.holderByNameCodec().xmap(ItemStack::new, ItemStack::getItemHolder);

    /** The item's id, then the count; components are not sent. An empty stack may not be sent. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
            (buffer, stack) -> {
                // Item before count here, with an IllegalArgumentException; Minecraft writes the
                // count first, as its optional codec does, and also refuses an empty stack when
                // reading.
                if (stack.isEmpty())
                    throw new IllegalArgumentException("Empty ItemStack not allowed");
                // The item goes as its identifier; Minecraft sends its numeric registry id.
                buffer.writeIdentifier(BuiltInRegistries.ITEM.getKey(stack.getItem()));
                buffer.writeVarInt(stack.getCount());
            },
            buffer -> new ItemStack(BuiltInRegistries.ITEM.getValue(buffer.readIdentifier()), buffer.readVarInt()));
    /** The same, where an empty stack is a count of 0 and nothing more. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
            (buffer, stack) -> {
                buffer.writeVarInt(stack.isEmpty() ? 0 : stack.getCount());
                if (!stack.isEmpty())
                    buffer.writeIdentifier(BuiltInRegistries.ITEM.getKey(stack.getItem()));
            },
            buffer -> {
                int count = buffer.readVarInt();
                return count <= 0 ? EMPTY : new ItemStack(BuiltInRegistries.ITEM.getValue(buffer.readIdentifier()), count);
            });

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public ItemStack(Holder<Item> item) {
        this(item.value(), 1);
    }

    public Item getItem() {
        return this.isEmpty() ? Items.AIR : this.item;
    }

    public Holder<Item> getItemHolder() {
        return BuiltInRegistries.ITEM.wrapAsHolder(this.getItem());
    }

    public boolean isEmpty() {
        return this.item == Items.AIR || this.count <= 0;
    }

    public int getCount() {
        return this.isEmpty() ? 0 : this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxStackSize() {
        return this.getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public ItemStack copy() {
        return this.copyWithCount(this.getCount());
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(this.getItem(), count);
        copy.components.putAll(this.components);
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem() && first.components.equals(second.components);
    }

    public boolean is(Item item) {
        return this.getItem() == item;
    }

    public boolean is(Holder<Item> item) {
        return item.value() == this.getItem();
    }

    /** The component set on this stack, else the item's default. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<T> type) {
        return this.components.containsKey(type) ? (T) this.components.get(type) : this.getItem().components().get(type);
    }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        T value = this.get(type);
        return value == null ? fallback : value;
    }

    /** Sets or, with null, removes the component; returns the value it had. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T set(DataComponentType<T> type, @Nullable T value) {
        return (T) (value == null ? this.components.remove(type) : this.components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        // Removing drops only this stack's own value, so get falls back to the item's default; in
        // Minecraft a removal stays in the patch and hides the default.
        return (T) this.components.remove(type);
    }

    /** Replaces the component with what the updater makes of it (of {@code fallback} when unset); returns the old value. */
    @Nullable
    public <T> T update(DataComponentType<T> type, T fallback, UnaryOperator<T> updater) {
        return this.set(type, updater.apply(this.getOrDefault(type, fallback)));
    }

    @Nullable
    public <T, U> T update(DataComponentType<T> type, T fallback, U context, BiFunction<T, U, T> updater) {
        return this.set(type, updater.apply(this.getOrDefault(type, fallback), context));
    }

    /** The components set on this stack. */
    public DataComponentPatch getComponentsPatch() {
        return new DataComponentPatch(Map.copyOf(this.components));
    }

    public boolean isDamageableItem() {
        // Only the maximum damage counts here; Minecraft also needs a damage value and no
        // unbreakable component.
        return this.getOrDefault(DataComponents.MAX_DAMAGE, 0) > 0;
    }

    /** The item's name, then what the tooltip callbacks add. */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // Only the translated item name is added, ignoring a custom name; Minecraft uses that name
        // and adds lines such as enchantments.
        lines.add(Component.translatable(this.getItem().getDescriptionId()));
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, flag, lines);
        return lines;
    }

    @Override
    public String toString() {
        return this.getCount() + " " + BuiltInRegistries.ITEM.getKey(this.getItem());
    }
}
