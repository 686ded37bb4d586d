// Stand-in for the Fabric API (host): per-screen keyboard callbacks.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

public final class ScreenKeyboardEvents {
    private ScreenKeyboardEvents() {
    }

    @SuppressWarnings("unchecked")
    public static Event<AfterKeyPress> afterKeyPress(Screen screen) {
        return (Event<AfterKeyPress>) screen.screenEvents.computeIfAbsent(AfterKeyPress.class, type ->
                EventFactory.<AfterKeyPress>createArrayBacked(AfterKeyPress.class,
                        listeners -> (s, key) -> listeners.forEach(l -> l.afterKeyPress(s, key))));
    }

    @FunctionalInterface
    public interface AfterKeyPress {
        void afterKeyPress(Screen screen, KeyEvent keyEvent);
    }
}
