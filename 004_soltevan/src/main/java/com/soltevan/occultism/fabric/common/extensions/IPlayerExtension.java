/*
 * Opens a menu with extra data written into a buffer, delegating to MenuDataBridge only for server
 * players. For any other player it opens nothing and returns an empty OptionalInt.
 */
package com.soltevan.occultism.fabric.common.extensions;

import com.soltevan.occultism.fabric.network.MenuDataBridge;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public interface IPlayerExtension {
    default OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (this instanceof ServerPlayer player) {
            return MenuDataBridge.openMenu(player, provider, extraDataWriter);
        }
        return OptionalInt.empty();
    }

    default OptionalInt openMenu(MenuProvider provider, BlockPos pos) {
        // Convenience overload whose only extra data is the block position.
        return this.openMenu(provider, buf -> buf.writeBlockPos(pos));
    }
}
