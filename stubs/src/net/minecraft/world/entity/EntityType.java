// Stand-in for Minecraft (host): a kind of entity, which creates its entities.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityType<T> {
    private final Function<Level, T> factory;

    @Nullable
    private final ResourceKey<LootTable> lootTable;

    public EntityType(Function<Level, T> factory) {
        this(factory, null);
    }

    public EntityType(Function<Level, T> factory, @Nullable ResourceKey<LootTable> lootTable) {
        this.factory = factory;
        this.lootTable = lootTable;
    }

    public Optional<ResourceKey<LootTable>> getDefaultLootTable() {
        return Optional.ofNullable(this.lootTable);
    }

    public String getDescriptionId() {
        var id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath();
    }

    /**
     * Always true here, unlike Minecraft, which checks the type's required feature flags against
     * the enabled set.
     */
    public boolean isEnabled(FeatureFlagSet enabled) {
        return true;
    }

    @Nullable
    public T create(Level level, EntitySpawnRequest request) {
        return this.create(level, request.reason());
    }

    @Nullable
    public T create(Level level, EntitySpawnReason reason) {
        return this.factory.apply(level);
    }
}
