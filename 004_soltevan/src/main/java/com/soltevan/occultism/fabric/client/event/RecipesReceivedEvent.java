package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.fabric.eventbus.Event;
import com.mojang.serialization.Lifecycle;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Fabric equivalent of NeoForge's RecipesReceivedEvent. Client-only.
 * <p>
 * Its constructor rebuilds a recipe lookup from the provided recipe list and
 * collects the recipe types it contains.
 */
@Environment(EnvType.CLIENT)
public class RecipesReceivedEvent extends Event {
    /**
     * Built from the received holders once the frozen registry has taken each of their ids.
     */
    private final RecipeMap recipeMap;
    private final Set<RecipeType<?>> recipeTypes;

    /**
     * Duplicate recipe ids make the registration fail, so the payload must hold unique ids.
     */
    public RecipesReceivedEvent(List<RecipeHolder<?>> recipes) {
        MappedRegistry<Recipe<?>> lookup =
                new MappedRegistry<>(Registries.RECIPE, Lifecycle.stable());

        for (RecipeHolder<?> holder : recipes) {
            Registry.register(lookup, holder.id(), holder.value());
        }
        // Frozen once every id is registered, so the lookup is complete and immutable.
        lookup.freeze();

        this.recipeMap = RecipeMap.create(recipes);

        // LinkedHashSet drops duplicate types while keeping first-seen order; an empty list gives
        // an empty set.
        Set<RecipeType<?>> types = new LinkedHashSet<>();
        for (RecipeHolder<?> holder : recipes) {
            types.add(holder.value().getType());
        }
        // Immutable copy, so consumers cannot alter the shared type set.
        this.recipeTypes = Set.copyOf(types);
    }

    public RecipeMap getRecipeMap() {
        return this.recipeMap;
    }

    public Set<RecipeType<?>> getRecipeTypes() {
        return this.recipeTypes;
    }
}
