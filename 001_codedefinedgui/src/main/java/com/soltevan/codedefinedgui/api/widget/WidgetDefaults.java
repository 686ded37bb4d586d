package com.soltevan.codedefinedgui.api.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;

/**
 * What the library's widgets share.
 */
public final class WidgetDefaults {
    private WidgetDefaults() {
    }

    /** The button click that widgets play when they act. */
    public static void playClickSound() {
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }
}
