/*
 * Carries an experience orb, its scan distance and the player it will follow through the event
 * bus, so listeners can read the search and pick a different target.
 */
package com.soltevan.occultism.fabric.entity;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for {@code net.neoforged.neoforge.event.entity.player.XpOrbTargetingEvent}.
 */
public class XpOrbTargetingEvent extends Event {
    private final ExperienceOrb xpOrb;
    private final double scanDistance;

    /**
     * Starts as the nearest player passed to the constructor; a listener may replace it or set it
     * to null, which leaves the orb with no player to follow.
     */
    @Nullable
    private Player followingPlayer;

    public XpOrbTargetingEvent(ExperienceOrb xpOrb, double scanDistance, @Nullable Player nearestPlayer) {
        this.xpOrb = xpOrb;
        this.scanDistance = scanDistance;
        this.followingPlayer = nearestPlayer;
    }

    public ExperienceOrb getXpOrb() {
        return this.xpOrb;
    }

    public double getScanDistance() {
        return this.scanDistance;
    }

    @Nullable
    public Player getFollowingPlayer() {
        return this.followingPlayer;
    }

    public void setFollowingPlayer(@Nullable Player followingPlayer) {
        this.followingPlayer = followingPlayer;
    }
}
