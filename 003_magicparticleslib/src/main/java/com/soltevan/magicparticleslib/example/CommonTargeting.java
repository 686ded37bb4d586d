package com.soltevan.magicparticleslib.example;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Where the examples aim: from the player's eyes along its line of sight.
 */
public final class CommonTargeting {
    private CommonTargeting() {
    }

    /**
     * The origin is the player's eye position. The target is the nearest other entity in front of the
     * player, within {@code range} and no further than {@code margin} from the line of sight, stopping
     * {@code margin} short of it; with no such entity, the point {@code range} ahead.
     */
    public static Targeting resolve(Player player, double range, double margin) {
        Vec3 origin = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        Vec3 target = origin.add(look.scale(range));
        double nearest = range;
        for (Entity entity : player.level().getEntities()) {
            if (entity == player)
                continue;
            Vec3 toEntity = entity.position().subtract(origin);
            double along = toEntity.dot(look);
            if (along <= margin || along > nearest)
                continue;
            if (toEntity.subtract(look.scale(along)).length() <= margin) {
                nearest = along;
                target = origin.add(look.scale(along - margin));
            }
        }
        return new Targeting(origin, target);
    }

    /** Where a stream starts and where it goes. */
    public record Targeting(Vec3 origin, Vec3 target) {
    }
}
