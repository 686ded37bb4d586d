/*
 * Registers the mod's six recipe types and the crystallize serializer in two deferred registers.
 * ForgeEventHandler sends all six types to clients on datapack sync.
 */
package com.soltevan.occultism.registry;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.crafting.recipe.CrystallizeRecipe;
import com.soltevan.occultism.fabric.registry.DeferredHolder;
import com.soltevan.occultism.fabric.registry.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public class OccultismRecipes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(Registries.RECIPE_TYPE, Occultism.MODID);

    /**
     * Declared through type(), whose generic result lets this field be typed RecipeType<Recipe<?>>
     * while CRYSTALLIZE_TYPE is typed for CrystallizeRecipe.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<Recipe<?>>> SPIRIT_FIRE_TYPE = type("spirit_fire");
    public static final DeferredHolder<RecipeType<?>, RecipeType<Recipe<?>>> CRUSHING_TYPE = type("crushing");
    public static final DeferredHolder<RecipeType<?>, RecipeType<CrystallizeRecipe>> CRYSTALLIZE_TYPE = type("crystallize");
    public static final DeferredHolder<RecipeType<?>, RecipeType<Recipe<?>>> SPIRIT_TRADE_TYPE = type("spirit_trade");
    public static final DeferredHolder<RecipeType<?>, RecipeType<Recipe<?>>> MINER_TYPE = type("miner");
    public static final DeferredHolder<RecipeType<?>, RecipeType<Recipe<?>>> RITUAL_TYPE = type("ritual");

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, Occultism.MODID);

    /**
     * The serializer object comes from CrystallizeRecipe itself. Only crystallize has a serializer
     * registered here; the other five types have none.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<CrystallizeRecipe>> CRYSTALLIZE =
            RECIPE_SERIALIZERS.register("crystallize", () -> CrystallizeRecipe.SERIALIZER);

    private static <T extends Recipe<?>> DeferredHolder<RecipeType<?>, RecipeType<T>> type(String name) {
        // The id string is MODID, a colon and the name, for example MODID + ":crushing" for
        // type("crushing").
        return RECIPE_TYPES.register(name, () -> RecipeType.simple(Occultism.MODID + ":" + name));
    }
}
