package com.soltevan.occultism.fabric.common.extensions;

import com.soltevan.occultism.fabric.capabilities.ItemCapability;
import com.soltevan.occultism.fabric.common.UnrepairableItem;

import java.util.function.BiFunction;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Every default casts this to ItemStack; the Supplier overloads call get() each time, so the
 * component type is resolved only when the method runs.
 */
public interface IItemStackExtension {
    @Nullable
    default <T, C> T getCapability(ItemCapability<T, C> capability, @Nullable C context) {
        return capability.getCapability((ItemStack) this, context);
    }

    @Nullable
    default <T> T getCapability(ItemCapability<T, Void> capability) {
        return capability.getCapability((ItemStack) this, null);
    }

    /**
     * Returns the value the component held before this call.
     */
    @Nullable
    default <T> T set(Supplier<? extends DataComponentType<T>> type, @Nullable T value) {
        return ((ItemStack) this).set(type.get(), value);
    }

    @Nullable
    default <T> T remove(Supplier<? extends DataComponentType<? extends T>> type) {
        return ((ItemStack) this).remove(type.get());
    }

    @Nullable
    default <T> T update(Supplier<? extends DataComponentType<T>> type, T defaultValue, UnaryOperator<T> updater) {
        // When the stack lacks the component, updater receives defaultValue.
        return ((ItemStack) this).update(type.get(), defaultValue, updater);
    }

    @Nullable
    default <T, U> T update(Supplier<? extends DataComponentType<T>> type, T defaultValue, U updateContext, BiFunction<T, U, T> updater) {
        return ((ItemStack) this).update(type.get(), defaultValue, updateContext, updater);
    }

    default int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        // Gives 0 when the stack does not carry the enchantment.
        return EnchantmentHelper.getItemEnchantmentLevel(enchantment, (ItemStack) this);
    }

    default boolean isComponentsPatchEmpty() {
        return ((ItemStack) this).getComponentsPatch().isEmpty();
    }

    /**
     * Return true if current stack is repairable
     * <p/>
     * An item is repairable if it is a damageable item and its item is not an {@link UnrepairableItem}
     *
     * @return True if repairable
     */
    default boolean isRepairable() {
        ItemStack self = (ItemStack) this;
        // The UnrepairableItem check wins, so such items are never repairable even when
        // damageable.
        return !(self.getItem() instanceof UnrepairableItem) && self.isDamageableItem();
    }

    /**
     * Whether a grindstone can repair this item
     *
     * @return True if grindstone can repair it
     */
    default boolean canGrindstoneRepair() {
        // This default gives false for every stack.
        return false;
    }

    /**
     * Whether this item can be enchanted with the given book
     *
     * @param book the book a player would like to apply onto this item
     * @return Whether this item can be enchanted
     */
    default boolean isBookEnchantable(ItemStack book) {
        // This default accepts every book; the book's enchantments are not checked here.
        return true;
    }

    /**
     * Determines if the enchantment passed can be applied to this ItemStack object.
     *
     * @param enchantment The Enchantment to be applied
     * @return True if the enchantment can be applied to this item
     */
    default boolean supportsEnchantment(Holder<Enchantment> enchantment) {
        ItemStack self = (ItemStack) this;
        // An enchanted book accepts any enchantment; other stacks defer to the enchantment's own
        // supported-item rule.
        return self.is(Items.ENCHANTED_BOOK) || enchantment.value().isSupportedItem(self);
    }

}
