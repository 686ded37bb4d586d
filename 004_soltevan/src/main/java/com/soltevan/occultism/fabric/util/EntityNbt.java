package com.soltevan.occultism.fabric.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.TagValueOutput;

public final class EntityNbt {
    private EntityNbt() {}

    /**
     * True while the level still returns this very entity for its id - false once it has been removed.
     */
    public static boolean isInLevel(Entity entity) {
        // Identity comparison, so a different entity that reuses the id does not count.
        return entity != null && entity.level() != null && entity.level().getEntity(entity.getId()) == entity;
    }

    /**
     * A full entity with its type id, as
     * {@link net.minecraft.world.entity.EntityType#loadEntityRecursive} reads back. Problems while saving are discarded.
     */
    public static CompoundTag serialize(Entity entity) {
        var tag = new CompoundTag();
        var id = entity.getEncodeId();
        // Entities with no encode id are written without "id" and cannot be read back by type.
        if (id != null) {
            tag.putString("id", id);
        }

        var output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, entity.registryAccess());
        entity.saveWithoutId(output);
        // Merged after "id" is set; a saved "id" key would overwrite it.
        tag.merge(output.buildResult());

        return tag;
    }
}
