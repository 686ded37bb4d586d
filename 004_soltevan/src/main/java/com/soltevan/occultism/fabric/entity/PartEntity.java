/*
 * Declares an abstract entity that belongs to a parent entity of type T, returned by getParent.
 */
package com.soltevan.occultism.fabric.entity;

import net.minecraft.world.entity.Entity;

/**
 * Stand-in for {@code net.neoforged.neoforge.entity.PartEntity}.
 */
public abstract class PartEntity<T extends Entity> extends Entity {
    private PartEntity() {
        super(null, null);
    }

    public abstract T getParent();
}
