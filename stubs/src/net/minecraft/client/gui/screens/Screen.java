// Stand-in for Minecraft (host): a screen of the game client.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

public class Screen {
    /** The Fabric events of this screen, which Fabric keeps on the screen itself. */
    public final Map<Class<?>, Object> screenEvents = new HashMap<>();
}
