package com.soltevan.occultism.fabric.capabilities;

import net.fabricmc.fabric.api.lookup.v1.entity.EntityApiLookup;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * A capability of entities, backed by the Fabric entity API lookup of the same id.
 */
public final class EntityCapability<T, C> {
    private final EntityApiLookup<T, C> lookup;

    private EntityCapability(EntityApiLookup<T, C> lookup) {
        this.lookup = lookup;
    }

    /** A capability asked for with no context. */
    public static <T> EntityCapability<T, @Nullable Void> createVoid(Identifier name, Class<T> typeClass) {
        return new EntityCapability<>(EntityApiLookup.get(name, typeClass, Void.class));
    }

    /** A capability asked for with a side, or null for no side. */
    public static <T> EntityCapability<T, @Nullable Direction> createSided(Identifier name, Class<T> typeClass) {
        return new EntityCapability<>(EntityApiLookup.get(name, typeClass, Direction.class));
    }

    public EntityApiLookup<T, C> lookup() {
        return this.lookup;
    }

    @Nullable
    public T getCapability(Entity entity, C context) {
        return this.lookup.find(entity, context);
    }
}
