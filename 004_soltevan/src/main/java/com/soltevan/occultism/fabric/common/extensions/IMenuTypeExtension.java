/*
 * Builds MenuTypes whose constructor wraps the extra opening bytes held by MenuDataBridge into a
 * buffer and hands that buffer to the factory along with the window id and inventory.
 */
package com.soltevan.occultism.fabric.common.extensions;

import com.soltevan.occultism.fabric.network.IContainerFactory;
import com.soltevan.occultism.fabric.network.MenuDataBridge;

import io.netty.buffer.Unpooled;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class IMenuTypeExtension {
    private IMenuTypeExtension() {}

    public static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>((windowId, inventory) -> {
            // When consumeClientData returns null, an empty byte array is wrapped instead, so the
            // factory always receives a buffer.
            byte[] data = MenuDataBridge.consumeClientData();
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(
                    Unpooled.wrappedBuffer(data == null ? new byte[0] : data),
                    inventory.player.registryAccess());
            return factory.create(windowId, inventory, buffer);
        }, FeatureFlags.VANILLA_SET);
    }
}
