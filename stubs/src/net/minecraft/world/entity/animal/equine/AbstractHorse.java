// Stand-in for Minecraft (host): a horse, with the inventory it carries.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class AbstractHorse extends Mob {
    public SimpleContainer inventory = new SimpleContainer(2);

    public AbstractHorse(Level level) {
        super(level);
    }
}
