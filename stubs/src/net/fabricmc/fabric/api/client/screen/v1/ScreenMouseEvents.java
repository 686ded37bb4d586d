// Stand-in for the Fabric API (host): per-screen mouse callbacks.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

public final class ScreenMouseEvents {
    private ScreenMouseEvents() {
    }

    @SuppressWarnings("unchecked")
    public static Event<AllowMouseClick> allowMouseClick(Screen screen) {
        return (Event<AllowMouseClick>) screen.screenEvents.computeIfAbsent(AllowMouseClick.class, type ->
                EventFactory.<AllowMouseClick>createArrayBacked(AllowMouseClick.class, listeners -> (s, click) -> {
                    for (AllowMouseClick listener : listeners)
                        if (!listener.allowMouseClick(s, click))
                            return false;
                    return true;
                }));
    }

    @FunctionalInterface
    public interface AllowMouseClick {
        boolean allowMouseClick(Screen screen, MouseButtonEvent click);
    }
}
