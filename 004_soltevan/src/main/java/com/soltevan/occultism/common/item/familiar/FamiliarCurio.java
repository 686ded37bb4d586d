package com.soltevan.occultism.common.item.familiar;

import com.soltevan.occultism.registry.OccultismItems;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * The familiar ring worn as an accessory: one {@link Curio} per ring stack, kept only while the
 * stack itself is alive.
 */
public final class FamiliarCurio {
    private static final Map<ItemStack, Curio> CURIOS = Collections.synchronizedMap(new WeakHashMap<>());

    private FamiliarCurio() {
    }

    /** The curio of a familiar ring stack, the same object each time; null for any other stack. */
    @Nullable
    public static Curio getCurio(ItemStack stack) {
        if (!stack.is(OccultismItems.FAMILIAR_RING.get()))
            return null;
        return CURIOS.computeIfAbsent(stack, s -> new Curio());
    }

    /**
     * What a worn ring does each tick. The familiars that a ring holds are not part of this code
     * base, so a tick has nothing to act on yet.
     */
    public static final class Curio {
        public void curioTick(LivingEntity wearer) {
        }
    }
}
