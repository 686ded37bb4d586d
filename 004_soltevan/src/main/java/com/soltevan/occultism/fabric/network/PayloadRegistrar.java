/*
 * Wraps Fabric's play-phase payload registration. For server-bound types, the codec and a global
 * receiver are registered at once, and Fabric's context is adapted through IPayloadContext.server.
 * For client-bound types, only the codec is registered at once; the handler waits in a static
 * queue until registerClientReceivers drains it on the client. The instance methods return this,
 * so registrations can be chained.
 */
package com.soltevan.occultism.fabric.network;

import com.soltevan.occultism.fabric.network.handling.IPayloadContext;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Collects play-phase payload registrations. Server-bound receivers are attached right away;
 * client-bound ones are queued until {@link #registerClientReceivers()} is called.
 */
public class PayloadRegistrar {

    private record Queued<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, Handler<T> handler) {
    }

    @FunctionalInterface
    public interface Handler<T extends CustomPacketPayload> {
        void handle(T payload, IPayloadContext context);
    }

    /**
     * Static, so handlers queued through any registrar instance and through registerPortPayloads
     * end up in one shared list.
     */
    private static final List<Queued<?>> TO_CLIENT = new ArrayList<>();

    private final String namespace;

    public PayloadRegistrar(String namespace) {
        this.namespace = namespace;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
                                                                         StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                                         Handler<T> handler) {
        PayloadTypeRegistry.serverboundPlay().register(type, codec);
        ServerPlayNetworking.registerGlobalReceiver(type,
                (payload, context) -> handler.handle(payload, IPayloadContext.server(context)));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
                                                                         StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                                         Handler<T> handler) {
        PayloadTypeRegistry.clientboundPlay().register(type, codec);
        // The type and codec are registered immediately, while the receiver waits in TO_CLIENT
        // until registerClientReceivers attaches it.
        TO_CLIENT.add(new Queued<>(type, handler));
        return this;
    }

    /**
     * Registers the menu data and recipe sync payload types and queues the menu data receiver.
     */
    public static void registerPortPayloads() {
        PayloadTypeRegistry.clientboundPlay().register(MenuDataPayload.TYPE, MenuDataPayload.STREAM_CODEC);
        // The receiver only stores the bytes; MenuDataBridge.consumeClientData hands them out
        // later and clears them.
        TO_CLIENT.add(new Queued<>(MenuDataPayload.TYPE,
                (payload, context) -> MenuDataBridge.acceptClientData(payload.data())));

        // RecipeSyncPayload gets a type and codec registration here, but this method queues no
        // receiver for it.
        PayloadTypeRegistry.clientboundPlay().register(RecipeSyncPayload.TYPE, RecipeSyncPayload.STREAM_CODEC);
    }

    /**
     * Attaches the queued client-bound receivers. Does nothing outside the client.
     */
    public static void registerClientReceivers() {
        // On any environment other than the client, this returns before touching
        // ClientPlayNetworking, and the queued handlers stay unattached.
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return;
        for (Queued<?> queued : TO_CLIENT)
            register(queued);
    }

    /**
     * A separate generic method binds the wildcard in Queued<?> to one T, so the type and handler
     * agree when passed to ClientPlayNetworking.
     */
    private static <T extends CustomPacketPayload> void register(Queued<T> queued) {
        ClientPlayNetworking.registerGlobalReceiver(queued.type(),
                (payload, context) -> queued.handler().handle(payload, IPayloadContext.client(context)));
    }
}
