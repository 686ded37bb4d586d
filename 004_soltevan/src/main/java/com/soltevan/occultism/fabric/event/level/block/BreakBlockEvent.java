/*
 * Holds the level, position, block state and player of a block break in final fields, all set once
 * by the constructor. After posting, a caller learns what listeners decided only through the
 * cancel flag inherited from Event.
 */
package com.soltevan.occultism.fabric.event.level.block;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Fired before a player breaks a block; cancelling it keeps the block in place.
 */
public class BreakBlockEvent extends Event {
    private final Level level;
    private final BlockPos pos;
    /**
     * The state passed to the constructor, which is not read again from the level.
     */
    private final BlockState state;
    private final Player player;

    public BreakBlockEvent(Level level, BlockPos pos, BlockState state, Player player) {
        this.level = level;
        this.pos = pos;
        this.state = state;
        this.player = player;
    }

    public Level getLevel() {
        return this.level;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public BlockState getState() {
        return this.state;
    }

    public Player getPlayer() {
        return this.player;
    }
}
