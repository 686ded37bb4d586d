// Stand-in for Minecraft (host): the running game server, with its registries, world and recipes.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final RegistryAccess registryAccess = RegistryAccess.BUILT_IN;
    private final ServerLevel overworld = new ServerLevel(this.registryAccess);
    private final RecipeManager recipeManager = new RecipeManager();

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    public ServerLevel overworld() {
        return this.overworld;
    }

    public RecipeManager getRecipeManager() {
        return this.recipeManager;
    }
}
