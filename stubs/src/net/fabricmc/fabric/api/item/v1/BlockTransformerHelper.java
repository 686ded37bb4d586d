// Stand-in for the Fabric API (host): the blocks that an axe strips, and what they strip to.
package net.fabricmc.fabric.api.item.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public final class BlockTransformerHelper {
    public static final Map<Block, Block> STRIPPED = new HashMap<>();

    public static void registerStripping(Block log, Block stripped) {
        STRIPPED.put(log, stripped);
    }

    private BlockTransformerHelper() {
    }
}
