// Stand-in for Minecraft (host): the default attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
}
