package com.soltevan.occultism.fabric.event.entity.living;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.world.entity.LivingEntity;

import org.jspecify.annotations.Nullable;

/**
 * Fired when a living entity is about to change its target.
 * Subscribers may replace the new target.
 *
 * <p>{@code originalTarget} and {@code newTarget} are nullable: a target may
 * be cleared, and subscribers may replace it with null.
 */
public class LivingChangeTargetEvent extends Event {

    private final LivingEntity entity;
    private final @Nullable LivingEntity originalTarget;
    private @Nullable LivingEntity newTarget;

    /**
     * Both targets start as the same value, so a subscriber that changes nothing leaves the target
     * as originally proposed.
     */
    public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity target) {
        this.entity = entity;
        this.originalTarget = target;
        this.newTarget = target;
    }

    public LivingEntity getEntity() {
        return this.entity;
    }

    /**
     * Stays the value passed to the constructor even after a subscriber replaces the new target,
     * so handlers can compare against it.
     */
    public @Nullable LivingEntity getOriginalAboutToBeSetTarget() {
        return this.originalTarget;
    }

    public @Nullable LivingEntity getNewAboutToBeSetTarget() {
        return this.newTarget;
    }

    /**
     * Null is accepted and means the entity ends up with no target.
     */
    public void setNewAboutToBeSetTarget(@Nullable LivingEntity target) {
        this.newTarget = target;
    }
}
