// Stand-in for Minecraft (host): the sets of parameters that kinds of loot tables take.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
    public static final ParamSet ENTITY = new ParamSet("entity");

    private LootContextParamSets() {
    }

    /** One named set. */
    public record ParamSet(String name) {
    }
}
