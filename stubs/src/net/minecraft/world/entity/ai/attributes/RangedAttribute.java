// Stand-in for Minecraft (host): an attribute whose value stays between a minimum and a maximum.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        super(descriptionId, defaultValue);
    }
}
