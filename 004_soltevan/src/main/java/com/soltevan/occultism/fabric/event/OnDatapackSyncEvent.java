package com.soltevan.occultism.fabric.event;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.fabric.eventbus.Event;
import com.soltevan.occultism.fabric.network.RecipeSyncPayload;
import com.soltevan.occultism.fabric.util.PortVerification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for {@code net.neoforged.neoforge.event.OnDatapackSyncEvent}.
 *
 * <p>Handlers call {@link #sendRecipes} with the recipe types their client needs; the
 * event resolves those recipes from the live recipe manager and sends them to the
 * audience in a {@link RecipeSyncPayload}.
 *
 * <p>If {@link #player} is null the recipes go to ALL connected players (a full sync);
 * otherwise they go to just that player (a partial sync).
 */
public class OnDatapackSyncEvent extends Event {
    private final PlayerList playerList;

    @Nullable
    private final ServerPlayer player;

    public OnDatapackSyncEvent(PlayerList playerList, @Nullable ServerPlayer player) {
        this.playerList = playerList;
        this.player = player;
    }

    public PlayerList getPlayerList() {
        return this.playerList;
    }

    @Nullable
    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * Raw-typed bridge so wildcard recipe types can be passed to {@link RecipeMap#byType}.
     */
    @SuppressWarnings("unchecked")
    private static Collection<? extends RecipeHolder<?>> byType(RecipeMap recipeMap, RecipeType<?> type) {
        return recipeMap.byType((RecipeType) type);
    }

    /**
     * Resolves every recipe of the given types from the live recipe manager and sends
     * them to the audience determined by {@link #player}. Passing no types is a no-op.
     */
    public void sendRecipes(RecipeType<?>... recipeTypes) {
        // No types means nothing to send, so no payload goes out and nothing is logged.
        if (recipeTypes.length == 0) {
            return;
        }

        // The player list is copied so sending iterates a fixed snapshot even if players join or
        // leave meanwhile.
        List<ServerPlayer> targets = this.player != null
                ? List.of(this.player)
                : List.copyOf(this.playerList.getPlayers());
        // With no one online the recipe lookup is skipped.
        if (targets.isEmpty()) {
            return;
        }

        MinecraftServer server = this.playerList.getServer();
        RecipeMap recipeMap = server.getRecipeManager().recipes;

        List<RecipeHolder<?>> recipes = new ArrayList<>();
        for (RecipeType<?> type : recipeTypes) {
            recipes.addAll(byType(recipeMap, type));
        }

        // An empty list is still sent, so clients replace their recipes with none; the warning
        // marks that case.
        if (recipes.isEmpty()) {
            Occultism.LOGGER.warn("Datapack sync found no recipes for {} type(s); clients will show none", recipeTypes.length);
        }

        // One payload holding every requested type is built once and shared by all targets.
        RecipeSyncPayload payload = new RecipeSyncPayload(recipes);
        for (ServerPlayer target : targets) {
            ServerPlayNetworking.send(target, payload);
        }

        PortVerification.log("recipe-sync", "sent {} recipe(s) of {} type(s) to {} player(s)",
                recipes.size(), recipeTypes.length, targets.size());
    }
}
