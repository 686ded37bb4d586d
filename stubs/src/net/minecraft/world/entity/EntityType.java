// Stand-in for Minecraft (host): a kind of entity, which creates its entities.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityType<T> {
    private final Function<Level, T> factory;

    public EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    @Nullable
    public T create(Level level, EntitySpawnReason reason) {
        return this.factory.apply(level);
    }
}
