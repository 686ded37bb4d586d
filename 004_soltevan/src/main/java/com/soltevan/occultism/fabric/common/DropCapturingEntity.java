package com.soltevan.occultism.fabric.common;

import java.util.Collection;

import net.minecraft.world.entity.item.ItemEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Entities that capture their drops expose the captured drops here; by default there are none.
 */
public interface DropCapturingEntity {

    /**
     * Null means this entity is not capturing drops, as opposed to an empty capture.
     */
    @Nullable
    default Collection<ItemEntity> occultism$captureDrops() {
        return null;
    }
}
