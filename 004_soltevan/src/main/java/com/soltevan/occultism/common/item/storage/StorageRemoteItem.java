package com.soltevan.occultism.common.item.storage;

import net.minecraft.world.item.Item;

/**
 * A remote that reaches a storage actuator.
 */
public class StorageRemoteItem extends Item {
    public StorageRemoteItem(Properties properties) {
        super(properties);
    }
}
