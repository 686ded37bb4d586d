// Stand-in for Minecraft (host): a sound being played.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
