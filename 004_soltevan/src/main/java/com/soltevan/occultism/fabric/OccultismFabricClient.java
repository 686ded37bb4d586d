/*
 * Sets up the client side when Fabric starts the client. It first installs the port's client
 * packet receivers and the client event dispatch. It then adds screens for the GUI library's menu
 * types, particle providers and render groups for the particle library, an example client command,
 * and a built-in resource pack. Almost every call only registers a callback or factory that Fabric
 * or Minecraft runs later.
 */
package com.soltevan.occultism.fabric;

import com.soltevan.codedefinedgui.internal.network.OpenTestScreenMessage;
import com.soltevan.codedefinedgui.internal.registry.MenuTypesRegistry;
import com.soltevan.codedefinedgui.internal.screen.TestScreen;
import com.soltevan.codedefinedgui.premade.filter.AttributeFilterScreen;
import com.soltevan.codedefinedgui.premade.filter.ListFilterScreen;
import com.soltevan.magicparticleslib.example.command.SpawnEssentiaStreamClientCommand;
import com.soltevan.magicparticleslib.premade.particle.bubble.BubbleParticleProvider;
import com.soltevan.magicparticleslib.premade.particle.electricarc.ElectricArcParticle;
import com.soltevan.magicparticleslib.premade.particle.electricarc.ElectricArcParticleGroup;
import com.soltevan.magicparticleslib.premade.particle.essentiastream.EssentiaStreamParticleGroup;
import com.soltevan.magicparticleslib.premade.particle.essentiastream.EssentiaStreamParticleProvider;
import com.soltevan.magicparticleslib.registry.ParticleTypeRegistry;
import com.soltevan.magicparticleslib.registry.RenderTypeRegistry;
import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.fabric.client.event.OccultismClientEventDispatch;
import com.soltevan.occultism.fabric.network.PayloadRegistrar;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.particle.v1.ParticleRendererRegistry;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Fabric client entrypoint.
 */
public class OccultismFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Client receivers for the port's payloads are installed first, before any other client
        // registration below.
        PayloadRegistrar.registerClientReceivers();
        // The dispatch's init is called before its registerHandlers.
        OccultismClientEventDispatch.init();
        OccultismClientEventDispatch.registerHandlers();

        // The GUI library's filter screens for its menu types, and its test screen when the server asks for it.
        MenuScreens.register(MenuTypesRegistry.LIST_FILTER.get(), ListFilterScreen::new);
        MenuScreens.register(MenuTypesRegistry.ATTRIBUTE_FILTER.get(), AttributeFilterScreen::new);
        // The payload's contents are never read, so any OpenTestScreenMessage opens a new
        // TestScreen. execute queues the setScreen call on the client's task queue.
        ClientPlayNetworking.registerGlobalReceiver(OpenTestScreenMessage.TYPE,
                (payload, context) -> context.client().execute(() -> context.client().setScreen(new TestScreen(Component.literal("Test Screen")))));

        // The particle library's providers and render groups, and its example command.
        ParticleFactoryRegistry.getInstance().register(ParticleTypeRegistry.BUBBLE.get(), BubbleParticleProvider::new);
        // BUBBLE is given a constructor reference, while ESSENTIA_STREAM gets one shared provider
        // instance that is reused for every particle of that type.
        ParticleFactoryRegistry.getInstance().register(ParticleTypeRegistry.ESSENTIA_STREAM.get(), new EssentiaStreamParticleProvider());
        // Velocity and random are ignored, so an arc is built only from its position and its
        // options.
        ParticleFactoryRegistry.getInstance().register(ParticleTypeRegistry.ELECTRIC_ARC.get(),
                (options, level, x, y, z, xd, yd, zd, random) -> new ElectricArcParticle(level, x, y, z, options));
        // Both particle groups are keyed by render types from the library's registry, not by
        // particle type.
        ParticleRendererRegistry.register(RenderTypeRegistry.ESSENTIA_STREAM_GROUP, EssentiaStreamParticleGroup::new);
        ParticleRendererRegistry.register(RenderTypeRegistry.ELECTRIC_ARC_GROUP, ElectricArcParticleGroup::new);
        // registryAccess is unused. The example command is added to the dispatcher each time
        // Fabric fires client command registration.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> SpawnEssentiaStreamClientCommand.register(dispatcher));

        // Built-in resource pack carrying the sign blockstates, enabled by default.
        ResourceLoader.registerBuiltinPack(
                Identifier.fromNamespaceAndPath("occultism", "upstream_sign_models"),
                FabricLoader.getInstance().getModContainer("occultism").orElseThrow(),
                Component.literal("Occultism: upstream sign blockstates (invisible boards)"),
                PackActivationType.NORMAL);
        // Reached only if every call above returns normally; for example, orElseThrow fails when
        // no mod container has the id "occultism".
        Occultism.LOGGER.info("Occultism (unofficial Fabric port) client init done.");
    }

}
