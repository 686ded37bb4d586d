/*
 * Connects Fabric client callbacks to the project's NeoForge-style event bus. init registers
 * Fabric callbacks for rendering, ticks, screens, tooltips and recipe sync; each one wraps the
 * callback's arguments in an event object and either posts it to NeoForge.EVENT_BUS or calls a
 * handler directly. registerHandlers gives each setup handler a new registration-event object and
 * subscribes listeners to the same bus. The bus is the shared state between the two methods: the
 * tooltip and screen key-press events that init posts reach TooltipHandler and onScreenKey only
 * through listeners that registerHandlers adds.
 */
package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.client.render.entity.DragonFamiliarRenderer;
import com.soltevan.occultism.crafting.recipe.OccultismRecipeManagerClient;
import com.soltevan.occultism.fabric.common.NeoForge;
import com.soltevan.occultism.fabric.event.PlayLevelSoundEvent;
import com.soltevan.occultism.fabric.event.entity.player.ItemTooltipEvent;
import com.soltevan.occultism.fabric.event.lifecycle.FMLClientSetupEvent;
import com.soltevan.occultism.fabric.event.tick.PlayerTickEvent;
import com.soltevan.occultism.fabric.network.RecipeSyncPayload;
import com.soltevan.occultism.fabric.util.PortHolderClientAudit;
import com.soltevan.occultism.fabric.util.PortTooltipAudit;
import com.soltevan.occultism.fabric.util.PortVerification;
import com.soltevan.occultism.handlers.ClientPlayerEventHandler;
import com.soltevan.occultism.handlers.ClientRegistryEventHandler;
import com.soltevan.occultism.handlers.ClientSetupEventHandler;
import com.soltevan.occultism.handlers.ColorEventHandler;
import com.soltevan.occultism.handlers.TooltipHandler;
import com.soltevan.occultism.integration.jei.OccultismJeiIntegration;
import com.soltevan.occultism.integration.jei.impl.JeiPlugin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.resources.Identifier;

/**
 * Wires the shared (client-side) event-manager handlers onto the Fabric callback system.
 */
@Environment(EnvType.CLIENT)
public final class OccultismClientEventDispatch {

    /**
     * Names the listener phase for mouse-click hooks. It is ordered before Event.DEFAULT_PHASE, so
     * the bus post runs before any default-phase listener can deny the click.
     */
    private static final Identifier BEFORE_OTHER_MODS =
            Identifier.fromNamespaceAndPath("occultism", "before_other_mods");

    private OccultismClientEventDispatch() {
    }

    /**
     * Every call registers new Fabric callbacks. Calling init a second time would make each
     * bridged event post twice per occurrence.
     */
    public static void init() {
        registerRenderEvents();
        registerTickEvents();
        registerScreenEvents();
        registerTooltipEvents();

        // Runtime verification: while the player is in a world, run the tooltip
        // and item-holder audits.
        if (PortVerification.ENABLED) {
            // PortVerification.ENABLED is read once, here. If the flag changes later, the callback
            // is neither added nor removed.
            ClientTickEvents.END_CLIENT_TICK.register(client -> {
                if (client.player != null && client.level != null) {
                    PortTooltipAudit.runOnce();
                    PortHolderClientAudit.runOnce(client);
                }
            });
        }

        registerRecipeSync();
    }

    /**
     * The receiver builds a single RecipesReceivedEvent per payload. The recipe manager and the
     * JEI sync therefore read the same RecipeMap and the same set of recipe types.
     */
    private static void registerRecipeSync() {
        // On Fabric, recipes are synced via a custom play payload instead of the registry system.
        // Bridge it onto the NeoForge-style RecipesReceivedEvent that the client handlers consume.
        ClientPlayNetworking.registerGlobalReceiver(RecipeSyncPayload.TYPE, (payload, context) -> {
            RecipesReceivedEvent event = new RecipesReceivedEvent(payload.recipes());
            OccultismRecipeManagerClient.onRecipesReceived(event);
            // Refresh JEI's recipe catalogue only when JEI is loaded.
            if (OccultismJeiIntegration.get().isLoaded()) {
                JeiPlugin.ClientRecipeSync.onRecipesReceived(event);
            }
        });
        // The logout handler is called directly, not through the bus. Each disconnect passes it a
        // new, empty LoggingOut marker.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                OccultismRecipeManagerClient.onClientLogout(new ClientPlayerNetworkEvent.LoggingOut()));
    }

    /**
     * COLLECT_SUBMITS fires during every level render. Each firing wraps the frame's level state,
     * pose stack and submit collector in a new SubmitCustomGeometryEvent, so listeners submit
     * their geometry through that frame's collector.
     */
    private static void registerRenderEvents() {
        // Post-only bridge.
        LevelRenderEvents.COLLECT_SUBMITS.register(context -> NeoForge.EVENT_BUS.post(new SubmitCustomGeometryEvent(
                context.levelState(),
                context.poseStack(),
                context.submitNodeCollector()
        )));
    }

    /**
     * The callback's lines list goes into the event, which TooltipHandler.onAddInformation
     * receives once registerHandlers has subscribed it. The tooltip context argument is dropped.
     */
    private static void registerTooltipEvents() {
        // Post-only bridge.
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) ->
                NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines, flag)));
    }

    /**
     * Both hooks are attached in AFTER_INIT because Fabric's mouse and keyboard events belong to a
     * single screen instance and can only be reached once that screen exists.
     */
    private static void registerScreenEvents() {
        // Post-only bridge; the click is always allowed to continue.
        // Runs in the "before_other_mods" phase, which is ordered before the default phase.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // The phase ordering and the listener are added to each newly initialized screen's own
            // event.
            Event<ScreenMouseEvents.AllowMouseClick> allowClick = ScreenMouseEvents.allowMouseClick(screen);
            allowClick.addPhaseOrdering(BEFORE_OTHER_MODS, Event.DEFAULT_PHASE);
            allowClick.register(BEFORE_OTHER_MODS,
                    (s, click) -> {
                        // The bus event carries only the click's x, y and button index. The value
                        // returned by the post is ignored.
                        NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(s,
                                click.x(),
                                click.y(),
                                click.button()));
                        return true;
                    });
        });

        // afterKeyPress runs after the screen has processed the key. The Post event carries the
        // key, the keycode and the modifier bits, and ClientPlayerEventHandler.onScreenKey listens
        // for it.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) ->
                ScreenKeyboardEvents.afterKeyPress(screen)
                        .register((s, keyEvent) -> NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Post(s,
                                keyEvent.key(),
                                keyEvent.keycode(),
                                keyEvent.modifiers()))));
    }

    /**
     * The Pre event is posted at the start of each client tick and the Post event at the end. Both
     * carry the local player. When client.player is null, for example on the title screen, neither
     * is posted.
     */
    private static void registerTickEvents() {
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (client.player != null) {
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(client.player));
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.player != null) {
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(client.player));
            }
        });
    }

    /**
     * Registers all client event-manager handlers.
     */
    public static void registerHandlers() {

        // ── Entity renderers ──────────────────────────────────────────────────
        ClientSetupEventHandler.onRegisterEntityRendererLayerDefinitions(new EntityRenderersEvent.RegisterLayerDefinitions());
        // Each setup handler gets a new event object whose methods forward straight to Fabric or
        // vanilla registries, so calling registerHandlers again would repeat every registration.
        ClientSetupEventHandler.onRegisterEntityRenderers(new EntityRenderersEvent.RegisterRenderers());

        // ── Key mappings ──────────────────────────────────────────────────────
        ClientSetupEventHandler.onRegisterKeyMappings(new RegisterKeyMappingsEvent());

        // ── GUI overlays ─────────────────────────────────────────────────────
        ClientSetupEventHandler.onRegisterGuiOverlays(new RegisterGuiLayersEvent());

        // ── Menu screens ─────────────────────────────────────────────────────
        ClientSetupEventHandler.onRegisterMenuScreens(new RegisterMenuScreensEvent());

        // ── Particles ────────────────────────────────────────────────────────
        ClientRegistryEventHandler.onRegisterParticleProviders(new RegisterParticleProvidersEvent());

        // ── Block color handlers ──────────────────────────────────────────────
        ColorEventHandler.onRegisterBlockColorHandlers(new RegisterColorHandlersEvent.BlockTintSources());

        // ── Render pipelines ─────────────────────────────────────────────────
        ClientSetupEventHandler.onRegisterRenderPipelines(new RegisterItemModelPropertyEvents.RegisterRenderPipelinesEvent());

        // ── Item model properties ─────────────────────────────────────────────
        ClientSetupEventHandler.onRegisterConditionalItemModelProperties(new RegisterItemModelPropertyEvents.RegisterConditionalItemModelPropertyEvent());
        // The conditional and range-select property events write their codecs into vanilla's
        // static ID mappers. They do not go through the bus.
        ClientSetupEventHandler.onRegisterRangeSelectItemModelProperties(new RegisterItemModelPropertyEvents.RegisterRangeSelectItemModelPropertyEvent());

        // ── Client setup ─────────────────────────────────────────────────────
        ClientSetupEventHandler.onClientSetup(new FMLClientSetupEvent());

        // Config screen factory.
        ClientSetupEventHandler.registerConfigScreen();

        // ── Tooltip ──────────────────────────────────────────────────────────
        NeoForge.EVENT_BUS.addListener(ItemTooltipEvent.class, TooltipHandler::onAddInformation);

        // ── Client player ─────────────────────────────────────────────────────
        NeoForge.EVENT_BUS.addListener(PlayLevelSoundEvent.AtPosition.class, ClientPlayerEventHandler::onPlaySoundAt);
        // Key presses and scroll input reach ClientPlayerEventHandler through bus listeners, which
        // are typed by the event class passed as the first argument.
        NeoForge.EVENT_BUS.addListener(InputEvent.Key.class, ClientPlayerEventHandler::onKeyInput);
        NeoForge.EVENT_BUS.addListener(InputEvent.MouseScrollingEvent.class, ClientPlayerEventHandler::onScrollTablet);
        // onMouseInput is polled at the end of every client tick with no argument. It runs even
        // when no player is present, unlike the tick bridges above.
        ClientTickEvents.END_CLIENT_TICK.register(client -> ClientPlayerEventHandler.onMouseInput());

        // ── Dragon familiar text renderer ─────────────────────────────────────
        NeoForge.EVENT_BUS.addListener(RenderLivingEvent.Post.class, DragonFamiliarRenderer.RenderText::renderText);

        // ── Screen events ────────────────────────────────────────────────────
        NeoForge.EVENT_BUS.addListener(ScreenEvent.KeyPressed.Post.class, ClientPlayerEventHandler::onScreenKey);
    }
}
