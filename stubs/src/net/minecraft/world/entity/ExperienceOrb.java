// Stand-in for Minecraft (host): an orb of experience.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(Level level) {
        super(level);
    }

    /** Drops orbs worth {@code amount} experience at a position. */
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        ExperienceOrb orb = new ExperienceOrb(level);
        orb.setPos(pos.x, pos.y, pos.z);
        orb.value = amount;
        level.addFreshEntity(orb);
    }

    public int getValue() {
        return this.value;
    }
}
