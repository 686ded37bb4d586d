package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.extensions.IPacketFlowExtension;

import net.minecraft.network.protocol.PacketFlow;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the {@link IPacketFlowExtension} default methods to the vanilla {@link PacketFlow} enum.
 */
@Mixin(PacketFlow.class)
public abstract class PacketFlowExtensionMixin implements IPacketFlowExtension {
}
