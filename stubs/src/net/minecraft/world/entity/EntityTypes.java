// Stand-in for Minecraft (host): the vanilla entity types that the code names.
package net.minecraft.world.entity;

public final class EntityTypes {
    public static final EntityType<LivingEntity> PIG = new EntityType<>(LivingEntity::new);

    private EntityTypes() {
    }
}
