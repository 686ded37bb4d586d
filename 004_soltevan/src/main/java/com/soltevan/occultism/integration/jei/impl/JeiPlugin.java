package com.soltevan.occultism.integration.jei.impl;

import com.soltevan.occultism.fabric.client.event.RecipesReceivedEvent;

import net.minecraft.world.item.crafting.RecipeMap;

import org.jetbrains.annotations.Nullable;

/**
 * Occultism's JEI plugin side: the recipes JEI shows come from the last recipe sync.
 */
public class JeiPlugin {
    public static class ClientRecipeSync {
        @Nullable
        private static RecipeMap recipes;

        public static void onRecipesReceived(RecipesReceivedEvent event) {
            recipes = event.getRecipeMap();
        }

        @Nullable
        public static RecipeMap getRecipes() {
            return recipes;
        }
    }
}
