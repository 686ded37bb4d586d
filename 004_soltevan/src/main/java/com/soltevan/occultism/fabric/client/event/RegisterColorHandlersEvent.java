/*
 * Defines a client-only registration event whose BlockTintSources subtype forwards a list of tint
 * sources, together with the blocks they apply to, straight into Fabric's BlockColorRegistry.
 * ColorEventHandler receives one from the dispatcher.
 */
package com.soltevan.occultism.fabric.client.event;

import com.soltevan.occultism.fabric.eventbus.Event;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;

/**
 * Fabric equivalent of NeoForge's RegisterColorHandlersEvent. Client-only.
 */
@Environment(EnvType.CLIENT)
public class RegisterColorHandlersEvent {
    /**
     * Fabric equivalent of NeoForge's RegisterColorHandlersEvent.BlockTintSources.
     */
    public static class BlockTintSources extends Event {
        /**
         * The blocks are varargs, so one call applies the same tint-source list to every block
         * given.
         */
        public void register(List<BlockTintSource> tintSources, Block... blocks) {
            BlockColorRegistry.register(tintSources, blocks);
        }
    }
}
