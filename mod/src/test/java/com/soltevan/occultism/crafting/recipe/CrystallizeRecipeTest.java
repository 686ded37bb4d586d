/*
 * Tests CrystallizeRecipe: reading a recipe from NBT with defaults, matching by ingredient and
 * tier, assembling a result, and round tripping through the codec and stream codec. Recipes are
 * either parsed from a hand-built CompoundTag or made with the constructor, and matched against a
 * TieredSingleRecipeInput that pairs a stack with a tier. check() compares a decoded recipe with
 * the one built in the round-trip test.
 */
package com.soltevan.occultism.crafting.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevan.occultism.crafting.recipe.result.RecipeResult;
import com.soltevan.occultism.registry.OccultismItems;
import com.soltevan.occultism.registry.OccultismRecipes;

import io.netty.buffer.Unpooled;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CrystallizeRecipeTest {
    @BeforeAll
    static void start() throws Exception {
        // Boots the loader in server mode, so items and recipe types are registered before the
        // tests look them up.
        FabricLoaderImpl.main(new String[] {"server"});
    }

    /**
     * Pairs a stack with a tier, the input that matches checks for both ingredient and tier
     * bounds.
     */
    private static TieredSingleRecipeInput input(ItemStack stack, int tier) {
        return new TieredSingleRecipeInput(stack, tier);
    }

    @Test
    void aRecipeReadFromDataMatchesItsInputAndAssemblesItsResult() {
        // A data-style recipe with only an ingredient and a result; all other fields take their
        // defaults when parsed.
        CompoundTag json = new CompoundTag();
        json.put("ingredient", new StringTag("occultism:tallow"));
        CompoundTag result = new CompoundTag();
        result.put("id", new StringTag("minecraft:diamond"));
        json.put("result", result);
        CrystallizeRecipe recipe = CrystallizeRecipe.CODEC.codec().parse(NbtOps.INSTANCE, json).getOrThrow();

        assertSame(OccultismRecipes.CRYSTALLIZE_TYPE.get(), recipe.getType());
        assertSame(recipe.getSerializer(), OccultismRecipes.CRYSTALLIZE.get());
        // With no time given, the parsed recipe uses DEFAULT_CRYSTALLIZE_TIME.
        assertEquals(CrystallizeRecipe.DEFAULT_CRYSTALLIZE_TIME, recipe.getCrystallizeTime());
        // The level argument is null in every match in these tests.
        assertTrue(recipe.matches(input(new ItemStack(OccultismItems.TALLOW.get()), 0), null));
        assertFalse(recipe.matches(input(new ItemStack(Items.EMERALD), 0), null));
        ItemStack assembled = recipe.assemble(input(new ItemStack(OccultismItems.TALLOW.get()), 0));
        assertSame(Items.DIAMOND, assembled.getItem());
        assembled.setCount(5);
        // Setting the assembled stack to 5 leaves the recipe's result at 1, so assemble does not
        // return the recipe's own result stack.
        assertEquals(1, recipe.getResultItem().getCount());
    }

    @Test
    void tierBoundsAreInclusiveAndANegativeBoundIsOpen() {
        ItemStack tallow = new ItemStack(OccultismItems.TALLOW.get());
        RecipeResult diamond = new RecipeResult(new ItemStack(Items.DIAMOND));
        var between = new CrystallizeRecipe(net.minecraft.world.item.crafting.Ingredient.of(OccultismItems.TALLOW.get()), diamond, 1, 2, 100, false);
        // Bounds 1 and 2: tier 0 is below the lower bound, 2 matches because the upper bound
        // counts, and 3 is above it.
        assertFalse(between.matches(input(tallow, 0), null));
        assertTrue(between.matches(input(tallow, 2), null));
        assertFalse(between.matches(input(tallow, 3), null));
        // A lower bound of 2 and an upper bound of -1 leave the top open, so tier 9 matches.
        var atLeast = new CrystallizeRecipe(net.minecraft.world.item.crafting.Ingredient.of(OccultismItems.TALLOW.get()), diamond, 2, -1, 100, false);
        assertTrue(atLeast.matches(input(tallow, 9), null));
        var atMost = new CrystallizeRecipe(net.minecraft.world.item.crafting.Ingredient.of(OccultismItems.TALLOW.get()), diamond, -1, 1, 100, false);
        // With the lower bound at -1 and the upper bound at 1, tier 2 is too high.
        assertFalse(atMost.matches(input(tallow, 2), null));
    }

    @Test
    void theRecipeRoundTripsThroughItsCodecAndStreamCodec() {
        // Every field differs from the defaults: two items in the ingredient, three diamonds,
        // tiers 1 to 4, time 120, and the flag set to true.
        var recipe = new CrystallizeRecipe(net.minecraft.world.item.crafting.Ingredient.of(OccultismItems.TALLOW.get(), Items.EMERALD),
                new RecipeResult(new ItemStack(Items.DIAMOND, 3)), 1, 4, 120, true);
        var tag = CrystallizeRecipe.CODEC.codec().encodeStart(NbtOps.INSTANCE, recipe).getOrThrow();
        check(recipe, CrystallizeRecipe.CODEC.codec().parse(NbtOps.INSTANCE, tag).getOrThrow());

        var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.EMPTY);
        CrystallizeRecipe.STREAM_CODEC.encode(buffer, recipe);
        check(recipe, CrystallizeRecipe.STREAM_CODEC.decode(buffer));
        // No bytes are left after decoding, so the stream codec reads back exactly what it wrote.
        assertEquals(0, buffer.readableBytes());
    }

    /**
     * Compares the tiers, time and flag with the expected recipe, but checks the result count of 3
     * and matching at tier 2 against fixed values, which fit only the recipe built in the
     * round-trip test.
     */
    private static void check(CrystallizeRecipe expected, CrystallizeRecipe actual) {
        assertEquals(expected.getMinTier(), actual.getMinTier());
        assertEquals(expected.getMaxTier(), actual.getMaxTier());
        assertEquals(expected.getCrystallizeTime(), actual.getCrystallizeTime());
        assertEquals(expected.getIgnoreCrystallizeMultiplier(), actual.getIgnoreCrystallizeMultiplier());
        assertEquals(3, actual.getResultItem().getCount());
        assertTrue(actual.matches(input(new ItemStack(Items.EMERALD), 2), null));
        assertTrue(actual.matches(input(new ItemStack(OccultismItems.TALLOW.get()), 2), null));
    }
}
