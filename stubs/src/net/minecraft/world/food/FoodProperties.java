// Stand-in for Minecraft (host): what eating an item gives; only its builder is named here, as a mixin target.
package net.minecraft.world.food;

public final class FoodProperties {
    public static class Builder {
    }
}
