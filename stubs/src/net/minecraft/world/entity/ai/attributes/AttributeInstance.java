// Stand-in for Minecraft (host): an entity's value of one attribute, starting at its default.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) {
        this.baseValue = attribute.value().getDefaultValue();
    }

    public void setBaseValue(double value) {
        this.baseValue = value;
    }

    public double getValue() {
        return this.baseValue;
    }
}
