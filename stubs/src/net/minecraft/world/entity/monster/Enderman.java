// Stand-in for Minecraft (host): the enderman.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Enderman extends Mob {
    public Enderman(Level level) {
        super(level);
    }
}
