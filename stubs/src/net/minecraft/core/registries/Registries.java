// Stand-in for Minecraft (host): the keys of the registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class Registries {
    public static final Identifier ROOT_REGISTRY_NAME = Identifier.withDefaultNamespace("root");
    public static final ResourceKey<Registry<Recipe<?>>> RECIPE = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("recipe"));
    public static final ResourceKey<Registry<RecipeSerializer<?>>> RECIPE_SERIALIZER = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("recipe_serializer"));

    private Registries() {
    }
}
