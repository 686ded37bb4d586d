/*
 * Carries a level and a sound holder through the event bus; AtPosition adds the world position
 * where the sound plays.
 */
package com.soltevan.occultism.fabric.event;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for {@code net.neoforged.neoforge.event.PlayLevelSoundEvent}.
 */
public class PlayLevelSoundEvent extends Event {
    private final Level level;
    private final Holder<SoundEvent> sound;

    /**
     * Protected, so outside this package only subclasses such as AtPosition can construct it; the
     * base holds what every sound variant shares.
     */
    protected PlayLevelSoundEvent(Level level, Holder<SoundEvent> sound) {
        this.level = level;
        this.sound = sound;
    }

    public Level getLevel() {
        return this.level;
    }

    public Holder<SoundEvent> getSound() {
        return this.sound;
    }

    /**
     * Mirrors {@code net.neoforged.neoforge.event.PlayLevelSoundEvent.AtPosition}:
     * a sound played at a world position.
     */
    public static class AtPosition extends PlayLevelSoundEvent {
        private final Vec3 position;

        /**
         * The arguments go level, position, sound, while the base constructor takes level then
         * sound, so the position is kept here after the super call.
         */
        public AtPosition(Level level, Vec3 position, Holder<SoundEvent> sound) {
            super(level, sound);
            this.position = position;
        }

        public Vec3 getPosition() {
            return this.position;
        }
    }
}
