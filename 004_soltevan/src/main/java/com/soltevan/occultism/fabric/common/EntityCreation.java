package com.soltevan.occultism.fabric.common;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntitySpawnRequest;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Creates entities for previews; returns null if the entity type is disabled in the level.
 */
public final class EntityCreation {

    private EntityCreation() {}

    @Nullable
    public static <T extends Entity> T forPreview(EntityType<T> type, Level level, EntitySpawnReason spawnReason) {
        // Checks the level's enabled feature flags first, so disabled types yield null without
        // creating anything. create may also return null.
        return !type.isEnabled(level.enabledFeatures()) ? null : type.create(level, new EntitySpawnRequest(spawnReason, true));
    }
}
