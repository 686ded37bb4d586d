package com.soltevan.occultism.common.item.storage;

import net.minecraft.world.item.Item;

/**
 * A satchel that opens its owner's ender chest.
 */
public class EnderSatchelItem extends Item {
    public EnderSatchelItem(Properties properties) {
        super(properties);
    }
}
