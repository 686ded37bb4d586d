// Stand-in for Minecraft (host): the cow.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Cow extends Mob {
    public Cow(Level level) {
        super(level);
    }
}
