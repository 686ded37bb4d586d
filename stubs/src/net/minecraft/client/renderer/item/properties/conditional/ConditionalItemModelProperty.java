// Stand-in for Minecraft (host): a true/false property that item models switch on.
package net.minecraft.client.renderer.item.properties.conditional;

public interface ConditionalItemModelProperty {
}
