/*
 * Gives player events a shared base that stores the player once and exposes it as getEntity, so
 * each subclass passes its player up through the protected constructor. Clone pairs the new player
 * with the one it was copied from and a death flag. BreakSpeed holds the block state, an optional
 * position and two speeds: the original one stays fixed while listeners read and overwrite the new
 * one.
 */
package com.soltevan.occultism.fabric.event.entity.player;

import com.soltevan.occultism.fabric.eventbus.Event;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Events about a player.
 */
public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return this.player;
    }

    /** Fired when a player is copied into a new one, after death or on return from the End. */
    public static class Clone extends PlayerEvent {
        private final Player original;
        private final boolean wasDeath;

        public Clone(Player player, Player original, boolean wasDeath) {
            super(player);
            this.original = original;
            this.wasDeath = wasDeath;
        }

        public Player getOriginal() {
            return this.original;
        }

        public boolean isWasDeath() {
            return this.wasDeath;
        }
    }

    /** Fired when a player's speed at breaking a block is worked out; listeners may change it. */
    public static class BreakSpeed extends PlayerEvent {
        private final BlockState state;
        private final float originalSpeed;
        /**
         * Empty when no block position was given, so listeners have to handle the missing case.
         */
        private final Optional<BlockPos> pos;
        /**
         * Starts equal to originalSpeed, so if no listener calls setNewSpeed the caller reads back
         * the speed it passed in, for example 2.5 in and 2.5 out.
         */
        private float newSpeed;

        public BreakSpeed(Player player, BlockState state, float originalSpeed, Optional<BlockPos> pos) {
            super(player);
            this.state = state;
            this.originalSpeed = originalSpeed;
            this.pos = pos;
            this.newSpeed = originalSpeed;
        }

        public BlockState getState() {
            return this.state;
        }

        public float getOriginalSpeed() {
            return this.originalSpeed;
        }

        public Optional<BlockPos> getPosition() {
            return this.pos;
        }

        public float getNewSpeed() {
            return this.newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }
    }
}
