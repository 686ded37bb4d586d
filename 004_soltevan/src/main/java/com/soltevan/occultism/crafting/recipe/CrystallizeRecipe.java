/*
 * Defines a recipe that turns one ingredient into a result when the input's tier falls inside an
 * optional range, and carries a crystallize time and a multiplier flag. Data arrives either from
 * JSON through CODEC or from the network through STREAM_CODEC. Both build the recipe with the same
 * six-argument constructor, and SERIALIZER pairs them. matches checks the tier bounds and then
 * tests slot 0 against the ingredient. The output comes from the held RecipeResult, not from the
 * stack passed to the superclass.
 */
package com.soltevan.occultism.crafting.recipe;

import com.soltevan.occultism.crafting.recipe.result.RecipeResult;
import com.soltevan.occultism.registry.OccultismRecipes;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class CrystallizeRecipe extends SingleInputRecipe<TieredSingleRecipeInput> {
    /**
     * Values are written and read in this order and passed by position to the constructor, so this
     * order must match the constructor's parameters; reordering would swap values such as minTier
     * and crystallizeTime.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CrystallizeRecipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, r -> r.input,
            RecipeResult.STREAM_CODEC, r -> r.result,
            ByteBufCodecs.INT, r -> r.minTier,
            ByteBufCodecs.INT, r -> r.maxTier,
            ByteBufCodecs.INT, r -> r.crystallizeTime,
            ByteBufCodecs.BOOL, r -> r.ignoreCrystallizeMultiplier,
            CrystallizeRecipe::new
    );
    /**
     * Declared before CODEC, so it is already set when CODEC reads it as the default. The int is
     * copied at that point, so reassigning this field later does not change the JSON default.
     */
    public static int DEFAULT_CRYSTALLIZE_TIME = 200;
    /**
     * A missing min_tier or max_tier defaults to -1, which matches treats as no bound.
     */
    public static final MapCodec<CrystallizeRecipe> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Ingredient.CODEC.fieldOf("ingredient").forGetter(r -> r.input),
                    RecipeResult.CODEC.fieldOf("result").forGetter(r -> r.result),
                    Codec.INT.optionalFieldOf("min_tier", -1).forGetter(r -> r.minTier),
                    Codec.INT.optionalFieldOf("max_tier", -1).forGetter(r -> r.maxTier),
                    Codec.INT.optionalFieldOf("crystallize_time", DEFAULT_CRYSTALLIZE_TIME).forGetter(r -> r.crystallizeTime),
                    Codec.BOOL.optionalFieldOf("ignore_crystallize_multiplier", false).forGetter(r -> r.ignoreCrystallizeMultiplier)
            ).apply(instance, CrystallizeRecipe::new));
    public static RecipeSerializer<CrystallizeRecipe> SERIALIZER = new RecipeSerializer<>(CODEC, STREAM_CODEC);

    protected final int crystallizeTime;
    protected final int minTier;
    protected final int maxTier;
    protected final boolean ignoreCrystallizeMultiplier;
    protected RecipeResult result;

    public CrystallizeRecipe(Ingredient input, RecipeResult result, int minTier, int maxTier, int crystallizeTime, boolean ignoreCrystallizeMultiplier) {
        // An empty stack goes to the superclass; the real output is kept in result and returned by
        // getResultItem.
        super(input, ItemStack.EMPTY);

        this.result = result;
        this.crystallizeTime = crystallizeTime;
        this.minTier = minTier;
        this.maxTier = maxTier;
        this.ignoreCrystallizeMultiplier = ignoreCrystallizeMultiplier;
    }

    public boolean isSpecial() {
        return true;
    }

    public int getCrystallizeTime() {
        return crystallizeTime;
    }

    public boolean getIgnoreCrystallizeMultiplier() {
        return this.ignoreCrystallizeMultiplier;
    }

    public int getMinTier() {
        return this.minTier;
    }

    public int getMaxTier() {
        return this.maxTier;
    }

    @Override
    public boolean matches(TieredSingleRecipeInput inv, Level levelIn) {

        boolean tierMatches = true;
        // Any negative bound counts as absent. With minTier 2 and maxTier -1, tier 3 passes and
        // tier 1 fails; with both at -1, every tier passes.
        if (this.minTier >= 0 && this.maxTier >= 0)
            tierMatches = inv.tier() >= this.minTier && inv.tier() <= this.maxTier;
        else if (this.minTier >= 0)
            tierMatches = inv.tier() >= this.minTier;
        else if (this.maxTier >= 0)
            tierMatches = inv.tier() <= this.maxTier;
        // Only the stack in slot 0 is tested against the ingredient.
        return tierMatches && this.input.test(inv.getItem(0));
    }

    @Override
    public ItemStack getResultItem() {
        return this.result.getStack();
    }

    @Override
    public RecipeSerializer<? extends Recipe<TieredSingleRecipeInput>> getSerializer() {
        return SERIALIZER;
    }

    @Override
    public RecipeType<? extends Recipe<TieredSingleRecipeInput>> getType() {
        return OccultismRecipes.CRYSTALLIZE_TYPE.get();
    }

}
