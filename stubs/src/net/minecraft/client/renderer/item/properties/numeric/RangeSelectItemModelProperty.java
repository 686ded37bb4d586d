// Stand-in for Minecraft (host): a number property that item models select on.
package net.minecraft.client.renderer.item.properties.numeric;

public interface RangeSelectItemModelProperty {
}
