/*
 * Connects Fabric's server callbacks to Occultism's handlers through the NeoForge.EVENT_BUS event
 * bus. init registers Fabric callbacks that build an event object from each callback's arguments
 * and post it. Where Fabric expects an answer, the posted event's cancel flag is turned into an
 * InteractionResult or a boolean. registerHandlers attaches the handler methods that consume those
 * events, so both calls are needed for a callback to reach a handler. Each registration adds a
 * listener, so calling either method twice makes every event fire or be handled twice.
 */
package com.soltevan.occultism.fabric.event;

import com.soltevan.occultism.common.blockentity.EntityWormholeBlockEntity;
import com.soltevan.occultism.fabric.common.ChunkUnloadAware;
import com.soltevan.occultism.fabric.common.NeoForge;
import com.soltevan.occultism.fabric.entity.XpOrbTargetingEvent;
import com.soltevan.occultism.fabric.event.entity.EntityJoinLevelEvent;
import com.soltevan.occultism.fabric.event.entity.living.EndermanAngerEvent;
import com.soltevan.occultism.fabric.event.entity.living.FinalizeSpawnEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingChangeTargetEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingDeathEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingDropsEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingExperienceDropEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingHealEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingIncomingDamageEvent;
import com.soltevan.occultism.fabric.event.entity.living.LivingUseTotemEvent;
import com.soltevan.occultism.fabric.event.entity.living.MobEffectEvent;
import com.soltevan.occultism.fabric.event.entity.player.AttackEntityEvent;
import com.soltevan.occultism.fabric.event.entity.player.ItemEntityPickupEvent;
import com.soltevan.occultism.fabric.event.entity.player.PlayerEvent;
import com.soltevan.occultism.fabric.event.entity.player.PlayerInteractEvent;
import com.soltevan.occultism.fabric.event.entity.player.PlayerXpEvent;
import com.soltevan.occultism.fabric.event.level.BlockEvent;
import com.soltevan.occultism.fabric.event.level.BlockGrowFeatureEvent;
import com.soltevan.occultism.fabric.event.level.block.BreakBlockEvent;
import com.soltevan.occultism.fabric.event.tick.PlayerTickEvent;
import com.soltevan.occultism.fabric.util.PortContentAudit;
import com.soltevan.occultism.fabric.util.PortHolderAudit;
import com.soltevan.occultism.fabric.util.PortLootAudit;
import com.soltevan.occultism.fabric.util.PortTransferAudit;
import com.soltevan.occultism.fabric.util.PortVerification;
import com.soltevan.occultism.fabric.util.PortWorldgenAudit;
import com.soltevan.occultism.handlers.CapabilityEventHandler;
import com.soltevan.occultism.handlers.FamiliarEventHandler;
import com.soltevan.occultism.handlers.ForgeEventHandler;
import com.soltevan.occultism.handlers.LootEventHandler;
import com.soltevan.occultism.handlers.PlayerEventHandler;
import com.soltevan.occultism.registry.OccultismDataStorage;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;

/**
 * Wires the Fabric callback events from the adapter layer to the Occultism
 * NeoForge-event handlers. {@link #init()} registers the Fabric callbacks that
 * feed the dispatch bus; {@link #registerHandlers()} registers the Occultism
 * handler methods onto the event bus.
 */
public final class OccultismEventDispatch {

    /**
     * Only static methods are used; the constructor blocks instances.
     */
    private OccultismEventDispatch() {
    }

    /**
     * Each step only registers callbacks, so the order matters only for callbacks that several
     * steps attach to the same Fabric event.
     */
    public static void init() {
        registerInteractionEvents();
        registerLivingEvents();
        registerLifecycleEvents();
        registerChunkEvents();
        registerDatapackSyncEvents();
        registerContentAudit();
    }

    /** Dev-flag content verification — see {@link PortContentAudit}. */
    private static void registerContentAudit() {
        // The audits run once the server has fully started, and only when PortVerification.ENABLED
        // is set; with the flag off this callback does nothing.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            if (PortVerification.ENABLED) {
                PortContentAudit.run(server);
                PortTransferAudit.run();
                PortLootAudit.run(server);
                PortWorldgenAudit.run(server);
                PortHolderAudit.run(server);
            }
        });
    }

    /**
     * Bridges Fabric's server events to the OnDatapackSyncEvent the recipe sync
     * handlers listen to:
     *
     * <ul>
     *   <li>Player join → partial sync: only that player.</li>
     *   <li>Datapack reload → full sync: every connected player.</li>
     * </ul>
     */
    private static void registerDatapackSyncEvents() {
        // handler.getPlayer() is the joining player, so the sync event targets that player alone.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.getPlayerList(), handler.getPlayer())));

        // The success argument is ignored, so a full sync is posted even after a failed reload;
        // the null player marks the event as a sync for every connected player.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) ->
                NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.getPlayerList(), null)));
    }

    private static void registerChunkEvents() {
        // Notify chunk-unload-aware block entities of the chunk being unloaded.
        ServerChunkEvents.CHUNK_UNLOAD.register((level, chunk) -> {
            // Walks every block entity in the chunk as it unloads, giving each one a chance to
            // release state before the chunk is gone.
            for (var blockEntity : chunk.getBlockEntities().values()) {
                // Block entities that do not implement ChunkUnloadAware are skipped without being
                // notified.
                if (blockEntity instanceof ChunkUnloadAware aware) {
                    aware.onChunkUnloaded();
                }
            }
        });
    }

    private static void registerInteractionEvents() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            var event = new PlayerInteractEvent.RightClickBlock(player, hand, hitResult.getBlockPos(), hitResult.getDirection());
            // A canceled event returns SUCCESS, which in Fabric consumes the click and stops later
            // callbacks and the vanilla interaction; an uncanceled event returns PASS and lets
            // normal handling go on.
            return NeoForge.EVENT_BUS.post(event).isCanceled() ? InteractionResult.SUCCESS : InteractionResult.PASS;
        });

        UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            var event = new PlayerInteractEvent.EntityInteract(player, hand, entity);
            // Mirrors the block case: canceling the entity interaction consumes the click with
            // SUCCESS.
            return NeoForge.EVENT_BUS.post(event).isCanceled() ? InteractionResult.SUCCESS : InteractionResult.PASS;
        });

        AttackEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            var event = new AttackEntityEvent(player, entity);
            // Unlike the use callbacks, a canceled attack returns FAIL, so the attack is refused
            // instead of reported as handled.
            return NeoForge.EVENT_BUS.post(event).isCanceled() ? InteractionResult.FAIL : InteractionResult.PASS;
        });

        UseItemCallback.EVENT.register((player, level, hand) -> {
            // Canceling RightClickItem consumes the item use with SUCCESS before the vanilla use
            // action runs.
            var event = new PlayerInteractEvent.RightClickItem(player, hand);
            return NeoForge.EVENT_BUS.post(event).isCanceled() ? InteractionResult.SUCCESS : InteractionResult.PASS;
        });

        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
            var event = new BreakBlockEvent(level, pos, state, player);
            // BEFORE expects true to allow the break, so the cancel flag is inverted: a listener
            // that cancels BreakBlockEvent stops the block from breaking.
            return !NeoForge.EVENT_BUS.post(event).isCanceled();
        });
    }

    private static void registerLivingEvents() {
        // ALLOW_DEATH also expects true to let the entity die. The three LivingDeathEvent
        // listeners share one event, so any one of them canceling it keeps the entity alive.
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) ->
                !NeoForge.EVENT_BUS.post(new LivingDeathEvent(entity, source)).isCanceled());
    }

    private static void registerLifecycleEvents() {
        // Every command registration pass from Fabric posts a RegisterCommandsEvent carrying the
        // same dispatcher.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher)));

        // Fires for each entity loaded into a server level, not only for newly spawned ones.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) ->
                NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, level)));

        // Fabric's alive flag is true when the player is copied without dying, so it is negated
        // into Clone's death flag. For example, a respawn after death gives alive=false, which
        // posts Clone with true.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) ->
                NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(newPlayer, oldPlayer, !alive)));

        ServerTickEvents.START_SERVER_TICK.register(server -> {
            // Posts one Pre event for each online player at the start of every server tick.
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Posts one Post event for each online player at the end of the tick;
            // CapabilityEventHandler.onPlayerTick listens for this one.
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            }
        });
    }

    /**
     * Each listener is keyed by its event class, so a handler only receives events posted as
     * exactly that type.
     */
    public static void registerHandlers() {
        var bus = NeoForge.EVENT_BUS;

        bus.addListener(PlayerTickEvent.Post.class, CapabilityEventHandler::onPlayerTick);
        bus.addListener(EntityJoinLevelEvent.class, CapabilityEventHandler::onEntityJoinWorld);
        bus.addListener(BlockGrowFeatureEvent.class, FamiliarEventHandler::beaverFindTree);
        // BreakSpeed has two listeners, and both act on the same event instance.
        bus.addListener(PlayerEvent.BreakSpeed.class, FamiliarEventHandler::beaverHarvest);
        bus.addListener(PlayerEvent.BreakSpeed.class, FamiliarEventHandler::greedyHarvest);
        bus.addListener(BlockEvent.FarmlandTrampleEvent.class, FamiliarEventHandler::keepFarmland_FAMILIAR);
        bus.addListener(EndermanAngerEvent.class, FamiliarEventHandler::headlessEndermanEvent);
        bus.addListener(LivingChangeTargetEvent.class, FamiliarEventHandler::familiarFriends);
        bus.addListener(MobEffectEvent.Applicable.class, FamiliarEventHandler::familiarEffectsImmunity);
        bus.addListener(LivingHealEvent.class, FamiliarEventHandler::fairyExtraHeal);
        bus.addListener(LivingIncomingDamageEvent.class, FamiliarEventHandler::livingIncomingDamageEvent);
        bus.addListener(AttackEntityEvent.class, FamiliarEventHandler::beaverCreaking);
        // livingDeathEvent, wingnisPower and playerHead all receive each LivingDeathEvent posted
        // from ALLOW_DEATH.
        bus.addListener(LivingDeathEvent.class, FamiliarEventHandler::livingDeathEvent);
        bus.addListener(LivingDeathEvent.class, FamiliarEventHandler::wingnisPower);
        // wingnisPower handles both death and totem events, so it runs on either path.
        bus.addListener(LivingUseTotemEvent.class, FamiliarEventHandler::wingnisPower);
        bus.addListener(LivingUseTotemEvent.class, FamiliarEventHandler::birdTransform);
        bus.addListener(RegisterCommandsEvent.class, ForgeEventHandler::registerCommands);
        bus.addListener(FinalizeSpawnEvent.class, ForgeEventHandler::onTraderSpawn);
        // Receives both the single-player sync posted on join and the full sync posted after a
        // datapack reload.
        bus.addListener(OnDatapackSyncEvent.class, ForgeEventHandler::onDatapackSync);
        bus.addListener(LivingExperienceDropEvent.class, LootEventHandler::onExpDrop);
        bus.addListener(ItemEntityPickupEvent.Pre.class, LootEventHandler::giveStoneToBlacksmith);
        // Receives the BreakBlockEvent posted from PlayerBlockBreakEvents.BEFORE; canceling it
        // stops the break.
        bus.addListener(BreakBlockEvent.class, LootEventHandler::breakSpecialBlocks);
        bus.addListener(LivingDropsEvent.class, LootEventHandler::handleCapturing);
        bus.addListener(LivingDeathEvent.class, LootEventHandler::playerHead);
        bus.addListener(PlayerInteractEvent.RightClickBlock.class, PlayerEventHandler::onPlayerRightClickBlock);
        bus.addListener(PlayerInteractEvent.EntityInteract.class, PlayerEventHandler::onPlayerRightClickEntity);
        bus.addListener(LivingIncomingDamageEvent.class, PlayerEventHandler::spiritIesniumDamage);
        // xpMagnetic handles both the orb targeting event and the experience pickup event.
        bus.addListener(XpOrbTargetingEvent.class, PlayerEventHandler::xpMagnetic);
        bus.addListener(PlayerXpEvent.PickupXp.class, PlayerEventHandler::xpMagnetic);
        bus.addListener(PlayerInteractEvent.RightClickItem.class, EntityWormholeBlockEntity::entityWormholeFishing);
        // Receives the Clone event posted from COPY_FROM, where the new player is the event's
        // player and the old player is the source.
        bus.addListener(PlayerEvent.Clone.class, OccultismDataStorage::onPlayerClone);
        bus.addListener(EntityJoinLevelEvent.class, OccultismDataStorage::onJoinWorld);
    }
}
