// Stand-in for Minecraft (host): the running game server, with its registries, world, players and recipes.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final RegistryAccess registryAccess = RegistryAccess.BUILT_IN;
    private final ServerLevel overworld = new ServerLevel(this, this.registryAccess);
    private final RecipeManager recipeManager = new RecipeManager();
    private final PlayerList playerList = new PlayerList(this);
    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    public ServerLevel overworld() {
        return this.overworld;
    }

    /** Runs the task on the server thread; this stand-in has only the calling thread, so it runs at once. */
    public void execute(Runnable task) {
        task.run();
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return this.reloadableRegistries;
    }

    public PlayerList getPlayerList() {
        return this.playerList;
    }

    public RecipeManager getRecipeManager() {
        return this.recipeManager;
    }
}
