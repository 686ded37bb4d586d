// Stand-in for Minecraft (host): a player, with the registries of its world.
package net.minecraft.world.entity.player;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public Player() {
        this(new Level(RegistryAccess.EMPTY));
    }

    public Player(Level level) {
        super(level);
    }
}
