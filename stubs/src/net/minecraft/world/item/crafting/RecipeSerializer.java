// Stand-in for Minecraft (host): encodes and decodes one kind of recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface RecipeSerializer<T extends Recipe<?>> {
    StreamCodec<RegistryFriendlyByteBuf, T> streamCodec();
}
