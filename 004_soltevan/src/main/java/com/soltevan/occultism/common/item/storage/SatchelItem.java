package com.soltevan.occultism.common.item.storage;

import net.minecraft.world.item.Item;

/**
 * A satchel that carries items.
 */
public class SatchelItem extends Item {
    public SatchelItem(Properties properties) {
        super(properties);
    }
}
