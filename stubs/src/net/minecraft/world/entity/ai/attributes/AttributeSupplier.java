// Stand-in for Minecraft (host): the default attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Set<Holder<Attribute>> attributes;

    private AttributeSupplier(Set<Holder<Attribute>> attributes) {
        this.attributes = Set.copyOf(attributes);
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return this.attributes.contains(attribute);
    }

    /** Collects the attributes an entity type has. */
    public static class Builder {
        private final Set<Holder<Attribute>> attributes = new LinkedHashSet<>();

        public Builder add(Holder<Attribute> attribute) {
            this.attributes.add(attribute);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(this.attributes);
        }
    }
}
