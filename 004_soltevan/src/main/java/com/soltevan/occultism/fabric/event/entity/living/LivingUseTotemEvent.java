/*
 * Carries a living entity and a damage source for listeners as a fixed pair: the constructor sets
 * both, and the only state that changes afterwards is the cancel flag inherited from Event.
 */
package com.soltevan.occultism.fabric.event.entity.living;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Fired after a totem of undying has saved a living entity.
 */
public class LivingUseTotemEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;

    public LivingUseTotemEvent(LivingEntity entity, DamageSource source) {
        this.entity = entity;
        this.source = source;
    }

    public LivingEntity getEntity() {
        return this.entity;
    }

    public DamageSource getSource() {
        return this.source;
    }
}
