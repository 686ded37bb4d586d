/*
 * Shares player, hand and held item among three interaction kinds. Each subclass constructor looks
 * up the held stack from the player and hand, so callers pass only the hand. The one mutable piece
 * of state is the cancellation result, which subscribers set and the firing code reads back
 * afterwards. The level is never stored; it is read from the player each time it is asked for.
 * Block clicks add a position and an optional face, entity clicks add a target, and item use adds
 * no extra data.
 */
package com.soltevan.occultism.fabric.event.entity.player;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Player interaction event. Subscribers may set the result to use via
 * {@link #setCancellationResult(InteractionResult)}.
 */
public class PlayerInteractEvent extends Event {

    /**
     * Starts as PASS, so an event that no subscriber touches reports PASS back to whoever reads it
     * after dispatch.
     */
    private InteractionResult cancellationResult = InteractionResult.PASS;

    private final Player player;
    private final InteractionHand hand;
    private final ItemStack itemStack;

    public InteractionResult getCancellationResult() {
        return cancellationResult;
    }

    public void setCancellationResult(InteractionResult result) {
        this.cancellationResult = result;
    }

    /**
     * Stores the stack reference that the subclass passes in, taken at the moment the event is
     * built, so later changes to the player's hand are not reflected in it.
     */
    protected PlayerInteractEvent(Player player, InteractionHand hand, ItemStack itemStack) {
        this.player = player;
        this.hand = hand;
        this.itemStack = itemStack;
    }

    public Player getEntity() {
        return this.player;
    }

    public InteractionHand getHand() {
        return this.hand;
    }

    public ItemStack getItemStack() {
        return this.itemStack;
    }

    /**
     * Derived on each call from the player rather than kept as a field, so it always names the
     * level the player is in when asked.
     */
    public Level getLevel() {
        return this.player.level();
    }

    /** Fired when a player right-clicks a block. */
    public static class RightClickBlock extends PlayerInteractEvent {

        private final BlockPos pos;
        /**
         * Null when the click carries no face; subscribers must check before using it.
         */
        private final @Nullable Direction face;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, @Nullable Direction face) {
            // Captures the stack in the given hand at construction, for example the main-hand
            // stack when hand is MAIN_HAND.
            super(player, hand, player.getItemInHand(hand));
            this.pos = pos;
            this.face = face;
        }

        public BlockPos getPos() {
            return this.pos;
        }

        public @Nullable Direction getFace() {
            return this.face;
        }
    }

    /** Fired when a player right-clicks an entity. */
    public static class EntityInteract extends PlayerInteractEvent {

        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand, player.getItemInHand(hand));
            this.target = target;
        }

        public Entity getTarget() {
            return this.target;
        }
    }

    /** Fired when a player right-clicks (uses) an item in air. */
    public static class RightClickItem extends PlayerInteractEvent {

        public RightClickItem(Player player, InteractionHand hand) {
            super(player, hand, player.getItemInHand(hand));
        }

        public BlockPos getPos() {
            // No block was clicked, so the position reported is the block the player is standing
            // in, computed fresh on each call.
            return this.getEntity().blockPosition();
        }
    }
}
