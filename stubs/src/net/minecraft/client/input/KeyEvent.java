// Stand-in for Minecraft (host): a key press.
package net.minecraft.client.input;

public record KeyEvent(int key, int keycode, int modifiers) {
}
