// Stand-in for Minecraft (host): a key binding; only passed on here.
package net.minecraft.client;

public class KeyMapping {
}
