// Stand-in for Minecraft (host): a key press.
package net.minecraft.client.input;

import org.lwjgl.glfw.GLFW;

public record KeyEvent(int key, int keycode, int modifiers) {
    /** Space and both Enter keys select. */
    public boolean isSelection() {
        return this.key == GLFW.GLFW_KEY_SPACE || this.key == GLFW.GLFW_KEY_ENTER || this.key == GLFW.GLFW_KEY_KP_ENTER;
    }
}
