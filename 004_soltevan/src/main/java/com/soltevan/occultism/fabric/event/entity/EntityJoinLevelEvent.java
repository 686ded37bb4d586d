/*
 * Carries an entity and the level it joins, both fixed at construction and read through getters.
 */
package com.soltevan.occultism.fabric.event.entity;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Fired when an entity is loaded into a server level.
 */
public class EntityJoinLevelEvent extends Event {
    private final Entity entity;
    private final Level level;

    /**
     * Both values are stored as given, with no null checks.
     */
    public EntityJoinLevelEvent(Entity entity, Level level) {
        this.entity = entity;
        this.level = level;
    }

    public Entity getEntity() {
        return this.entity;
    }

    public Level getLevel() {
        return this.level;
    }
}
