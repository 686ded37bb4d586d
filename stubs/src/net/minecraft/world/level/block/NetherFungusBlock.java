// Stand-in for Minecraft (host): the nether fungi, which grow into huge fungi.
package net.minecraft.world.level.block;

public class NetherFungusBlock extends Block {
    public NetherFungusBlock(Properties properties) {
        super(properties);
    }
}
