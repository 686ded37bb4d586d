// Stand-in for Minecraft (host): what loot is being generated for.
package net.minecraft.world.level.storage.loot;

public class LootContext {
}
