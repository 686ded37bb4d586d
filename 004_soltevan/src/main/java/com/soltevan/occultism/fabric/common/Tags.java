/*
 * Builds tag keys in the "c" namespace for blocks, entity types and items, grouped into nested
 * holder classes. Each constant is created once, when its holder class initializes, through the
 * shared c helper that pairs a registry key with a path.
 */
package com.soltevan.occultism.fabric.common;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Local holder of common tags in the "c" namespace.
 */
public final class Tags {

    /**
     * Only creates the key; which entries belong to the tag comes from tag data loaded elsewhere.
     * For example, c(Registries.ITEM, "ingots/iron") yields the item tag key c:ingots/iron.
     */
    private static <T> TagKey<T> c(ResourceKey<? extends Registry<T>> registry, String path) {
        return TagKey.create(registry, Identifier.fromNamespaceAndPath("c", path));
    }

    private Tags() {}

    /**
     * Block tag keys: the ores tag and the tool tier requirements.
     */
    public static final class Blocks {

        public static final TagKey<Block> ORES = c(Registries.BLOCK, "ores");

        /**
         * Only the wood, gold and netherite tiers have keys here; there are no stone, iron or
         * diamond keys in this holder.
         */
        public static final TagKey<Block> NEEDS_WOOD_TOOL = c(Registries.BLOCK, "needs_wood_tool");
        public static final TagKey<Block> NEEDS_GOLD_TOOL = c(Registries.BLOCK, "needs_gold_tool");
        public static final TagKey<Block> NEEDS_NETHERITE_TOOL = c(Registries.BLOCK, "needs_netherite_tool");

        private Blocks() {}
    }

    /**
     * Holds a single entity type tag key.
     */
    public static final class EntityTypes {

        public static final TagKey<EntityType<?>> BOSSES = c(Registries.ENTITY_TYPE, "bosses");

        private EntityTypes() {}
    }

    public static final class Items {

        public static final TagKey<Item> COBBLESTONES = c(Registries.ITEM, "cobblestones");
        public static final TagKey<Item> CROPS = c(Registries.ITEM, "crops");
        /**
         * A slash only forms a longer path. The key alone does not make crops/wheat part of crops,
         * and any such inclusion comes from tag data.
         */
        public static final TagKey<Item> CROPS_WHEAT = c(Registries.ITEM, "crops/wheat");
        public static final TagKey<Item> GEMS_LAPIS = c(Registries.ITEM, "gems/lapis");
        public static final TagKey<Item> INGOTS_IRON = c(Registries.ITEM, "ingots/iron");
        public static final TagKey<Item> NUGGETS_GOLD = c(Registries.ITEM, "nuggets/gold");
        public static final TagKey<Item> RODS_WOODEN = c(Registries.ITEM, "rods/wooden");
        public static final TagKey<Item> SEEDS = c(Registries.ITEM, "seeds");
        public static final TagKey<Item> STONES = c(Registries.ITEM, "stones");
        public static final TagKey<Item> TOOLS = c(Registries.ITEM, "tools");
        public static final TagKey<Item> TOOLS_IGNITER = c(Registries.ITEM, "tools/igniter");

        /**
         * General dye, feather and iron storage block keys, separate from the per-colour dye keys
         * below.
         */
        public static final TagKey<Item> DYES = c(Registries.ITEM, "dyes");
        public static final TagKey<Item> FEATHERS = c(Registries.ITEM, "feathers");
        public static final TagKey<Item> STORAGE_BLOCKS_IRON = c(Registries.ITEM, "storage_blocks/iron");

        /**
         * Sixteen keys follow, one for each dye colour. Each is a separate key from the general
         * dyes key above.
         */
        public static final TagKey<Item> DYES_BLACK = c(Registries.ITEM, "dyes/black");
        public static final TagKey<Item> DYES_BLUE = c(Registries.ITEM, "dyes/blue");
        public static final TagKey<Item> DYES_BROWN = c(Registries.ITEM, "dyes/brown");
        public static final TagKey<Item> DYES_CYAN = c(Registries.ITEM, "dyes/cyan");
        public static final TagKey<Item> DYES_GRAY = c(Registries.ITEM, "dyes/gray");
        public static final TagKey<Item> DYES_GREEN = c(Registries.ITEM, "dyes/green");
        public static final TagKey<Item> DYES_LIGHT_BLUE = c(Registries.ITEM, "dyes/light_blue");
        public static final TagKey<Item> DYES_LIGHT_GRAY = c(Registries.ITEM, "dyes/light_gray");
        public static final TagKey<Item> DYES_LIME = c(Registries.ITEM, "dyes/lime");
        public static final TagKey<Item> DYES_MAGENTA = c(Registries.ITEM, "dyes/magenta");
        public static final TagKey<Item> DYES_ORANGE = c(Registries.ITEM, "dyes/orange");
        public static final TagKey<Item> DYES_PINK = c(Registries.ITEM, "dyes/pink");
        public static final TagKey<Item> DYES_PURPLE = c(Registries.ITEM, "dyes/purple");
        public static final TagKey<Item> DYES_RED = c(Registries.ITEM, "dyes/red");
        public static final TagKey<Item> DYES_WHITE = c(Registries.ITEM, "dyes/white");
        public static final TagKey<Item> DYES_YELLOW = c(Registries.ITEM, "dyes/yellow");

        private Items() {}
    }
}
