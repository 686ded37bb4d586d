package com.soltevan.occultism.fabric.event.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

/**
 * Listener instance whose {@link #put} forwards to
 * {@link FabricDefaultAttributeRegistry#register(EntityType, AttributeSupplier)}.
 */
public class EntityAttributeCreationEvent {

    /**
     * Registers a default attribute map for {@code entity}.
     */
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        // Each call registers one entity type's default attributes with the Fabric registry; the
        // supplier is typically built once per entity type before that entity spawns.
        FabricDefaultAttributeRegistry.register(entity, map);
    }
}
