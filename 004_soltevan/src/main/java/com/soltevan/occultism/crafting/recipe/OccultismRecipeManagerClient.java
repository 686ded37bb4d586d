/*
 * Keeps the recipe map from the latest RecipesReceivedEvent in one static field and clears it on
 * logout. getRecipes returns null before the first sync and after leaving a server.
 */
package com.soltevan.occultism.crafting.recipe;

import com.soltevan.occultism.fabric.client.event.ClientPlayerNetworkEvent;
import com.soltevan.occultism.fabric.client.event.RecipesReceivedEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.item.crafting.RecipeMap;

import org.jetbrains.annotations.Nullable;

/**
 * The client's view of the recipes that the server synced; empty while not connected.
 */
@Environment(EnvType.CLIENT)
public class OccultismRecipeManagerClient {
    /**
     * Shared by all callers on the client; only the two listeners below write it.
     */
    @Nullable
    private static RecipeMap recipes;

    public static void onRecipesReceived(RecipesReceivedEvent event) {
        recipes = event.getRecipeMap();
    }

    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        recipes = null;
    }

    /**
     * Callers must handle null, which means no recipes have been received since the last logout.
     */
    @Nullable
    public static RecipeMap getRecipes() {
        return recipes;
    }
}
