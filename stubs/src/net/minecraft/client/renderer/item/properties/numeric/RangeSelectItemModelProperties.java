// Stand-in for Minecraft (host): the codecs of the range select item model properties, by id.
package net.minecraft.client.renderer.item.properties.numeric;

import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class RangeSelectItemModelProperties {
    public static final Map<Identifier, MapCodec<? extends RangeSelectItemModelProperty>> ID_MAPPER = new HashMap<>();

    private RangeSelectItemModelProperties() {
    }
}
