// Stand-in for Minecraft (host): the vanilla items that the code names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.CookingFuel;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item DIAMOND = register("diamond");
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().durability(1561));
    /**
     * No stack size is set, so it stacks to 64 here; Minecraft's enchanted book stacks to 1.
     */
    public static final Item ENCHANTED_BOOK = register("enchanted_book");
    /**
     * Not fuel here; wooden swords burn for 200 ticks in Minecraft.
     */
    public static final Item WOODEN_SWORD = register("wooden_sword", new Item.Properties().durability(59));
    public static final Item EMERALD = register("emerald");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item OAK_LOG = register("oak_log", 300);
    public static final Item STRIPPED_OAK_LOG = register("stripped_oak_log", 300);
    public static final Item OAK_WOOD = register("oak_wood", 300);
    public static final Item STRIPPED_OAK_WOOD = register("stripped_oak_wood", 300);
    public static final Item OAK_PLANKS = register("oak_planks", 300);
    public static final Item OAK_STAIRS = register("oak_stairs", 300);
    public static final Item OAK_SLAB = register("oak_slab", 150);
    public static final Item OAK_FENCE = register("oak_fence", 300);
    public static final Item OAK_FENCE_GATE = register("oak_fence_gate", 300);
    public static final Item OAK_DOOR = register("oak_door", 200);
    public static final Item OAK_TRAPDOOR = register("oak_trapdoor", 300);
    public static final Item OAK_BUTTON = register("oak_button", 100);
    public static final Item OAK_PRESSURE_PLATE = register("oak_pressure_plate", 300);
    public static final Item OAK_SHELF = register("oak_shelf", 300);
    public static final Item OAK_SAPLING = register("oak_sapling", 100);
    public static final Item OAK_SIGN = register("oak_sign", 200);
    /**
     * Burns 200 ticks here; Minecraft's hanging signs burn for 800.
     */
    public static final Item OAK_HANGING_SIGN = register("oak_hanging_sign", 200);
    public static final Item OAK_BOAT = register("oak_boat", 1200);
    public static final Item OAK_CHEST_BOAT = register("oak_chest_boat", 1200);

    private static Item register(String name) {
        return register(name, new Item.Properties());
    }

    /** A wooden item that burns for {@code burnTicks}. */
    private static Item register(String name, int burnTicks) {
        return register(name, new Item.Properties().component(DataComponents.COOKING_FUEL, new CookingFuel(burnTicks)));
    }

    private static Item register(String name, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), new Item(properties));
    }

    private Items() {
    }
}
