/*
 * Checks that Fabric's game callbacks reach the matching events on the shared bus, and that a
 * canceled event stops the game's action. The tests cover block use, block breaking, attacks,
 * deaths, player ticks, recipe syncing on join and reload, and chunk unloads. The loader is
 * started once, and four canceling listeners are added at that point; they stay on the bus for
 * every test. SERVER is shared across tests, and the recipes set on it in the join test stay there
 * afterwards.
 */
package com.soltevan.occultism.fabric.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevan.occultism.crafting.recipe.CrystallizeRecipe;
import com.soltevan.occultism.crafting.recipe.result.RecipeResult;
import com.soltevan.occultism.fabric.common.ChunkUnloadAware;
import com.soltevan.occultism.fabric.common.NeoForge;
import com.soltevan.occultism.fabric.event.entity.living.LivingDeathEvent;
import com.soltevan.occultism.fabric.event.entity.player.AttackEntityEvent;
import com.soltevan.occultism.fabric.event.entity.player.PlayerInteractEvent;
import com.soltevan.occultism.fabric.event.level.block.BreakBlockEvent;
import com.soltevan.occultism.fabric.event.tick.PlayerTickEvent;
import com.soltevan.occultism.fabric.network.RecipeSyncPayload;
import com.soltevan.occultism.registry.OccultismItems;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EventDispatchTest {
    private static final MinecraftServer SERVER = new MinecraftServer();
    private static final BlockPos GUARDED = new BlockPos(7, 7, 7);

    @BeforeAll
    static void start() throws Exception {
        FabricLoaderImpl.main(new String[] {"server"});
        // Right clicks and breaks are canceled only at GUARDED. Every attack is canceled, and a
        // death is canceled only for server players.
        NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.RightClickBlock.class, event -> event.setCanceled(event.getPos().equals(GUARDED)));
        NeoForge.EVENT_BUS.addListener(BreakBlockEvent.class, event -> event.setCanceled(event.getPos().equals(GUARDED)));
        NeoForge.EVENT_BUS.addListener(AttackEntityEvent.class, event -> event.setCanceled(true));
        NeoForge.EVENT_BUS.addListener(LivingDeathEvent.class, event -> event.setCanceled(event.getEntity() instanceof ServerPlayer));
    }

    @Test
    void aCallbackFromTheGamePostsItsEventAndACancelStopsTheGame() {
        ServerPlayer player = new ServerPlayer();
        // At GUARDED the canceled event makes the callback return SUCCESS, which ends the game's
        // handling. At the zero position it returns PASS.
        assertEquals(InteractionResult.SUCCESS, UseBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, new BlockHitResult(GUARDED, Direction.UP)));
        assertEquals(InteractionResult.PASS, UseBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, new BlockHitResult(BlockPos.ZERO, Direction.UP)));
        // Every attack is canceled, so the callback returns FAIL.
        assertEquals(InteractionResult.FAIL, AttackEntityCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, new Entity(player.level()), null));

        var state = new Block(Block.Properties.of()).defaultBlockState();
        // A canceled break makes the before-break callback return false, which stops the break.
        // Elsewhere it returns true.
        assertFalse(PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(player.level(), player, GUARDED, state, null));
        assertTrue(PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(player.level(), player, BlockPos.ZERO, state, null));

        // A server player's death is canceled, so the player may not die. A plain living entity
        // may.
        assertFalse(ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(player, new DamageSource(), 20));
        assertTrue(ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(new net.minecraft.world.entity.LivingEntity(player.level()), new DamageSource(), 20));
    }

    @Test
    void eachTickPostsPreAndPostForEveryPlayer() {
        // A separate server with its own two players, so that players from other tests are not
        // counted.
        MinecraftServer server = new MinecraftServer();
        server.getPlayerList().getPlayers().add(new ServerPlayer());
        server.getPlayerList().getPlayers().add(new ServerPlayer());
        List<String> seen = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener(PlayerTickEvent.class, event -> {
            // The listener stays on the bus after this test, so it records only this server's
            // players.
            if (server.getPlayerList().getPlayers().contains(event.getEntity()))
                seen.add(event.getClass().getSimpleName());
        });
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        // The start tick posts Pre for each of the two players, and the end tick posts Post for
        // each, giving Pre, Pre, Post, Post.
        assertEquals(List.of("Pre", "Pre", "Post", "Post"), seen);
    }

    @Test
    void aJoiningPlayerGetsTheRecipesAndAReloadResyncsEveryone() {
        // With no recipes loaded, a join still sends an empty sync.
        ServerPlayer early = new ServerPlayer();
        // Runs before recipes are put on SERVER, so the first payload carries an empty list.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(early), null, SERVER);
        assertEquals(List.of(), ((RecipeSyncPayload) early.sentPayloads.get(0)).recipes());

        List<RecipeHolder<?>> recipes = new ArrayList<>();
        for (String name : List.of("first_crystal", "second_crystal"))
            recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("occultism", name)), new CrystallizeRecipe(
                    Ingredient.of(OccultismItems.TALLOW.get()), new RecipeResult(new ItemStack(Items.DIAMOND)), 0, -1, 100, false)));
        // Replaces the recipe map directly with the two crystallize recipes.
        SERVER.getRecipeManager().recipes = RecipeMap.create(recipes);
        ServerPlayer joining = new ServerPlayer();
        ServerPlayer online = new ServerPlayer();
        SERVER.getPlayerList().getPlayers().add(online);
        // The joining player is not in the player list. It alone gets one payload with both
        // recipes, and the player already online gets nothing.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(joining), null, SERVER);
        assertEquals(1, joining.sentPayloads.size());
        assertEquals(2, ((RecipeSyncPayload) joining.sentPayloads.get(0)).recipes().size());
        assertEquals(0, online.sentPayloads.size());

        // After a reload, each player in the list is sent the recipes again, so the online player
        // now receives both.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(SERVER, null, false);
        assertEquals(2, ((RecipeSyncPayload) online.sentPayloads.get(0)).recipes().size());
    }

    @Test
    void unloadingAChunkTellsOnlyTheBlockEntitiesThatAskToKnow() {
        List<BlockEntity> told = new ArrayList<>();
        // A block entity that records itself when told of an unload.
        class Aware extends BlockEntity implements ChunkUnloadAware {
            @Override
            public void onChunkUnloaded() {
                told.add(this);
            }
        }
        LevelChunk chunk = new LevelChunk();
        Aware aware = new Aware();
        chunk.getBlockEntities().put(BlockPos.ZERO, aware);
        // A plain block entity at a second position must not be told.
        chunk.getBlockEntities().put(GUARDED, new BlockEntity());
        ServerChunkEvents.CHUNK_UNLOAD.invoker().onChunkUnload(SERVER.overworld(), chunk);
        assertEquals(1, told.size());
        assertSame(aware, told.get(0));
    }
}
