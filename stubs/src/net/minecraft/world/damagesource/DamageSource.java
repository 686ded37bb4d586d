// Stand-in for Minecraft (host): what dealt some damage.
package net.minecraft.world.damagesource;

public class DamageSource {
}
