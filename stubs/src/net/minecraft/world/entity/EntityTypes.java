// Stand-in for Minecraft (host): the vanilla entity types that the code names.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.animal.cow.Cow;

public final class EntityTypes {
    public static final EntityType<Cow> COW = new EntityType<>(Cow::new,
            ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace("entities/cow")));
    public static final EntityType<LivingEntity> PIG = new EntityType<>(LivingEntity::new);

    private EntityTypes() {
    }
}
