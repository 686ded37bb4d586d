// Stand-in for Minecraft (host): the parameters a loot table may be rolled with.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class LootContextParams {
    public static final Param<Entity> THIS_ENTITY = new Param<>("this_entity");
    public static final Param<Entity> ATTACKING_ENTITY = new Param<>("attacking_entity");
    public static final Param<DamageSource> DAMAGE_SOURCE = new Param<>("damage_source");
    public static final Param<Vec3> ORIGIN = new Param<>("origin");

    private LootContextParams() {
    }

    /** One named parameter. */
    public record Param<T>(String name) {
    }
}
