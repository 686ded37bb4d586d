// Stand-in for Minecraft (host): a key binding and the key it is bound to.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    // Public as the port's access widener makes it.
    public InputConstants.Key key;
}
