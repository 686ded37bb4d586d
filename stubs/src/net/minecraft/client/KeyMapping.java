// Stand-in for Minecraft (host): a key binding, by its name.
package net.minecraft.client;

public class KeyMapping {
    private final String name;

    public KeyMapping(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
