// Stand-in for Minecraft (host): a world, with the registries of its game and the entities in it.
package net.minecraft.world.level;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.flag.FeatureFlagSet;

import org.jetbrains.annotations.Nullable;

public class Level implements LevelAccessor {
    private final RegistryAccess registryAccess;
    private final Map<Integer, Entity> entities = new HashMap<>();

    public Level(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    private final RandomSource random = RandomSource.create();

    public RandomSource getRandom() {
        return this.random;
    }

    /** Every entity in this level. */
    public Collection<Entity> getEntities() {
        return this.entities.values();
    }

    public boolean isClientSide() {
        return false;
    }

    /** Plays a world event (a sound or particles) at a position; this stand-in has no one to show it to. */
    public void levelEvent(int type, BlockPos pos, int data) {
    }

    public FeatureFlagSet enabledFeatures() {
        return FeatureFlagSet.VANILLA;
    }

    public boolean addFreshEntity(Entity entity) {
        return this.entities.putIfAbsent(entity.getId(), entity) == null;
    }

    @Nullable
    public Entity getEntity(int id) {
        return this.entities.get(id);
    }
}
