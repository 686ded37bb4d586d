package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.StackSensitiveItem;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Replaces max stack size and adjusts max damage so items can vary them per stack.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
    @Shadow
    public abstract Item getItem();

    /**
     * Derives max stack size: {@link StackSensitiveItem}s compute it from the stack, everything
     * else reads {@link DataComponents#MAX_STACK_SIZE}, defaulting to 1.
     */
    public int getMaxStackSize() {
        final ItemStack self = (ItemStack) (Object) this;
        // Without the component, for example a stack whose data lacks MAX_STACK_SIZE, the size is
        // 1 and the stack cannot hold more than one item.
        return this.getItem() instanceof StackSensitiveItem item ? item.getMaxStackSize(self) : self.getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    /**
     * Lets {@link StackSensitiveItem}s replace the max damage computed by vanilla.
     */
    @ModifyReturnValue(method = "getMaxDamage", at = @At("RETURN"))
    private int occultism$stackSensitiveMaxDamage(final int original) {
        // Runs after vanilla's value is computed, so the stack-sensitive item's result always
        // overrides it.
        return this.getItem() instanceof StackSensitiveItem item ? item.getMaxDamage((ItemStack) (Object) this)
                : original;
    }
}
