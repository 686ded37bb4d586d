// Stand-in for Minecraft (host): a status effect type.
package net.minecraft.world.effect;

public class MobEffect {
    public MobEffect(MobEffectCategory category, int color) {
    }
}
