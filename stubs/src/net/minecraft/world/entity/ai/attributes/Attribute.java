// Stand-in for Minecraft (host): a property of living entities, such as speed, with its default.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Whether the value is sent to clients. */
    public Attribute setSyncable(boolean syncable) {
        this.syncable = syncable;
        return this;
    }

    public double getDefaultValue() {
        return this.defaultValue;
    }
}
