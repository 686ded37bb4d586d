package com.soltevan.occultism.fabric.event.entity.living;

import com.soltevan.occultism.fabric.eventbus.Event;

import java.util.Collection;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

/**
 * Fired with the drops of a dead living entity; cancelling it discards them.
 */
public class LivingDropsEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;
    private final Collection<ItemEntity> drops;
    private final boolean recentlyHit;

    public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops, boolean recentlyHit) {
        this.entity = entity;
        this.source = source;
        this.drops = drops;
        this.recentlyHit = recentlyHit;
    }

    public LivingEntity getEntity() {
        return this.entity;
    }

    public DamageSource getSource() {
        return this.source;
    }

    /** The captured drops; listeners may add or remove entries before they enter the world. */
    public Collection<ItemEntity> getDrops() {
        return this.drops;
    }

    public boolean isRecentlyHit() {
        return this.recentlyHit;
    }
}
