package com.soltevan.occultism.fabric.event.entity.living;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

/**
 * Fired before a mob's spawn is finalized; cancelling it skips vanilla's finalization.
 */
public class FinalizeSpawnEvent extends Event {
    private final Mob entity;
    @Nullable
    private final SpawnGroupData spawnData;

    public FinalizeSpawnEvent(Mob entity, ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnType,
                              @Nullable SpawnGroupData spawnData) {
        this.entity = entity;
        this.spawnData = spawnData;
    }

    public Mob getEntity() {
        return this.entity;
    }

    /** What a cancelled spawn hands back in place of vanilla's finalization. */
    @Nullable
    public SpawnGroupData getSpawnData() {
        return this.spawnData;
    }
}
