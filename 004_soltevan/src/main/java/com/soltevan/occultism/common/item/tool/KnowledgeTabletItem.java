package com.soltevan.occultism.common.item.tool;

import net.minecraft.world.item.Item;

/**
 * A tablet that stores experience.
 */
public class KnowledgeTabletItem extends Item {
    public KnowledgeTabletItem(Properties properties) {
        super(properties);
    }
}
