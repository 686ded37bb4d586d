package com.soltevan.occultism.fabric.event.entity.living;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.world.entity.LivingEntity;

/**
 * Fired when a living entity heals; listeners may change the amount, cancelling heals nothing.
 */
public class LivingHealEvent extends Event {
    private final LivingEntity entity;
    private float amount;

    public LivingHealEvent(LivingEntity entity, float amount) {
        this.entity = entity;
        this.amount = amount;
    }

    public LivingEntity getEntity() {
        return this.entity;
    }

    public float getAmount() {
        return this.amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
