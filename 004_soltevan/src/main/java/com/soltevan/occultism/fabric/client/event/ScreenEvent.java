/*
 * Client-only events for input on an open screen; each carries the screen it happened on.
 * MouseButtonPressed adds the cursor position and button, and KeyPressed adds key code, scan code
 * and modifiers. Every field is final and set once in a constructor. Both groups are abstract, so
 * Pre and Post are the only kinds that can be created.
 */
package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.fabric.eventbus.Event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.screens.Screen;

/**
 * Input events on an open screen, bridged from Fabric's per-screen callbacks.
 */
@Environment(EnvType.CLIENT)
public abstract class ScreenEvent extends Event {
    /**
     * The screen that received the input; subclasses must pass it to the constructor.
     */
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return this.screen;
    }

    /**
     * Abstract so that only its timed kind, Pre, is built.
     */
    public abstract static class MouseButtonPressed extends ScreenEvent {
        private final double mouseX;
        private final double mouseY;
        /**
         * The button number exactly as the caller passed it; no mapping is applied.
         */
        private final int button;

        protected MouseButtonPressed(Screen screen, double mouseX, double mouseY, int button) {
            super(screen);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.button = button;
        }

        public double getMouseX() {
            return this.mouseX;
        }

        public double getMouseY() {
            return this.mouseY;
        }

        public int getButton() {
            return this.button;
        }

        /**
         * Pre is the only concrete mouse event here, so any poster must create this class.
         */
        public static class Pre extends MouseButtonPressed {
            public Pre(Screen screen, double mouseX, double mouseY, int button) {
                super(screen, mouseX, mouseY, button);
            }
        }
    }

    /**
     * Abstract so that only its timed kind, Post, is built.
     */
    public abstract static class KeyPressed extends ScreenEvent {
        private final int keyCode;
        private final int scanCode;
        /**
         * Stored exactly as passed, with no decoding of individual flags.
         */
        private final int modifiers;

        protected KeyPressed(Screen screen, int keyCode, int scanCode, int modifiers) {
            super(screen);
            this.keyCode = keyCode;
            this.scanCode = scanCode;
            this.modifiers = modifiers;
        }

        public int getKeyCode() {
            return this.keyCode;
        }

        public int getScanCode() {
            return this.scanCode;
        }

        public int getModifiers() {
            return this.modifiers;
        }

        /**
         * Post is the only concrete key event here, and it forwards all values unchanged.
         */
        public static class Post extends KeyPressed {
            public Post(Screen screen, int keyCode, int scanCode, int modifiers) {
                super(screen, keyCode, scanCode, modifiers);
            }
        }
    }
}
