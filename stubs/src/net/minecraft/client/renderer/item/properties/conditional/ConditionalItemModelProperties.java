// Stand-in for Minecraft (host): the codecs of the conditional item model properties, by id.
package net.minecraft.client.renderer.item.properties.conditional;

import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class ConditionalItemModelProperties {
    public static final Map<Identifier, MapCodec<? extends ConditionalItemModelProperty>> ID_MAPPER = new HashMap<>();

    private ConditionalItemModelProperties() {
    }
}
