package com.soltevan.occultism.handlers;

import com.soltevan.occultism.fabric.client.event.InputEvent;
import com.soltevan.occultism.fabric.client.event.ScreenEvent;
import com.soltevan.occultism.fabric.event.PlayLevelSoundEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client player input and sound listeners. The content they act on (key mappings, the knowledge
 * tablet, sounds that Occultism mutes) is not part of this code base, so each one has nothing to
 * act on yet.
 */
@Environment(EnvType.CLIENT)
public class ClientPlayerEventHandler {
    public static void onPlaySoundAt(PlayLevelSoundEvent.AtPosition event) {
    }

    public static void onKeyInput(InputEvent.Key event) {
    }

    public static void onScrollTablet(InputEvent.MouseScrollingEvent event) {
    }

    public static void onMouseInput() {
    }

    public static void onScreenKey(ScreenEvent.KeyPressed.Post event) {
    }
}
