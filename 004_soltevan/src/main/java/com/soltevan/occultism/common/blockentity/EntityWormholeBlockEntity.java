package com.soltevan.occultism.common.blockentity;

import com.soltevan.occultism.fabric.event.entity.player.PlayerInteractEvent;

/**
 * The entity wormhole. Its block is not part of this code base, so its fishing listener has nothing to act on
 * yet.
 */
public class EntityWormholeBlockEntity {
    public static void entityWormholeFishing(PlayerInteractEvent.RightClickItem event) {
    }
}
