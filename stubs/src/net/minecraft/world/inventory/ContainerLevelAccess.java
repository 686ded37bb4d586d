// Stand-in for Minecraft (host): the block a menu was opened on, if any.
package net.minecraft.world.inventory;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

@FunctionalInterface
public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = action -> {
    };

    static ContainerLevelAccess create(Level level, BlockPos pos) {
        return action -> action.accept(level, pos);
    }

    /** Runs the action with the level and position; without a block it does not run. */
    void execute(BiConsumer<Level, BlockPos> action);
}
