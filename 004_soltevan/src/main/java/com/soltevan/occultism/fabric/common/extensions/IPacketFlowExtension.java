/*
 * Maps a packet direction to the side that receives it: serverbound packets arrive on the server,
 * all others on the client.
 */
package com.soltevan.occultism.fabric.common.extensions;

import com.soltevan.occultism.fabric.network.LogicalSide;

import net.minecraft.network.protocol.PacketFlow;

public interface IPacketFlowExtension {
    default LogicalSide getReceptionSide() {
        return (PacketFlow) this == PacketFlow.SERVERBOUND ? LogicalSide.SERVER : LogicalSide.CLIENT;
    }
}
