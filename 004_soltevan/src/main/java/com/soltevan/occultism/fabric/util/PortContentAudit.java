package com.soltevan.occultism.fabric.util;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.fabric.loot.GlobalLootModifiers;
import com.soltevan.occultism.registry.OccultismRecipes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Checks Occultism's own loaded content on a running {@link MinecraftServer}: recipe ingredients, recipe types, global
 * loot modifiers and entity types. Problems are logged, nothing is thrown.
 */
public final class PortContentAudit {
    private PortContentAudit() {}

    /**
     * The Occultism recipe types that must each have at least one loaded recipe.
     */
    private static List<RecipeType<?>> auditedTypes() {
        return List.of(
                OccultismRecipes.SPIRIT_FIRE_TYPE.get(),
                OccultismRecipes.CRUSHING_TYPE.get(),
                OccultismRecipes.CRYSTALLIZE_TYPE.get(),
                OccultismRecipes.SPIRIT_TRADE_TYPE.get(),
                OccultismRecipes.MINER_TYPE.get(),
                OccultismRecipes.RITUAL_TYPE.get());
    }

    /**
     * Audits the loaded content; meant to run once recipes, tags and loot modifiers have all loaded.
     */
    public static void run(MinecraftServer server) {
        // Runs only when the verifyPort system property is set to true.
        Occultism.LOGGER.info("[port-audit] starting - this runs only with -Doccultism.verifyPort=true");

        List<String> failures = new ArrayList<>();

        // (1) recipe ingredients that decode yet match NOTHING. A tag that
        // resolves to zero items decodes fine and then crafts never.
        int recipesExamined = 0;
        int ingredientsChecked = 0;
        // Only Occultism recipes are counted; recipes of other namespaces are skipped.
        for (var holder : server.getRecipeManager().getRecipes()) {
            var id = holder.id().identifier();
            // Only Occultism's own recipes.
            if (!"occultism".equals(id.getNamespace())) continue;
            recipesExamined++;
            for (Ingredient ingredient : ingredientsOf(holder.value())) {
                // Null and empty ingredients are skipped and not counted as checked.
                if (ingredient == null || ingredient.isEmpty()) continue;
                ingredientsChecked++;
                // Ingredients that decode but match no item, such as an empty tag, are reported.
                if (ingredient.items().findAny().isEmpty()) {
                    failures.add("recipe %s has an ingredient that matches no item (a tag that resolves to nothing - the recipe is uncraftable)".formatted(id));
                }
            }
        }

        // (2) Every audited Occultism recipe type with zero recipes loaded.
        Map<String, Integer> perType = new LinkedHashMap<>();
        for (var type : auditedTypes()) {
            // Every audited type is recorded, including those with zero recipes, for the summary
            // log.
            int count = countOfType(server, type);
            perType.put(String.valueOf(BuiltInRegistries.RECIPE_TYPE.getKey(type)), count);
            if (count == 0) {
                failures.add("recipe type %s loaded ZERO recipes - a condition conversion or a missing serializer".formatted(BuiltInRegistries.RECIPE_TYPE.getKey(type)));
            }
        }

        // (3) Global loot modifiers must have loaded.
        int lootModifiers = GlobalLootModifiers.loadedCount();
        if (lootModifiers == 0) {
            failures.add("zero global loot modifiers loaded - no tallow from animals, no datura from grass");
        }

        // (4) Every Occultism entity type constructs; count how many are living.
        int occultismEntityTypes = 0;
        int livingEntities = 0;
        for (var entry : BuiltInRegistries.ENTITY_TYPE.entrySet()) {
            var id = entry.getKey().identifier();
            if (!"occultism".equals(id.getNamespace())) continue;
            occultismEntityTypes++;
            try {
                // A throw from construction is recorded as a failure so the other entity types are
                // still checked.
                var entity = entry.getValue().create(server.overworld(), EntitySpawnReason.LOAD);
                // Counted so a run that constructed nothing living can be flagged below.
                if (entity instanceof LivingEntity) livingEntities++;
            } catch (Throwable t) {
                failures.add("entity %s could not be constructed: %s".formatted(id, t));
            }
        }

        Occultism.LOGGER.info("[port-audit] examined {} recipes, {} ingredients, constructed {} entity types ({} living); loot modifiers: {}; per type: {}",
                recipesExamined, ingredientsChecked, occultismEntityTypes, livingEntities, lootModifiers, perType);

        // An audit that examined nothing must not pass: if the namespace matched
        // nothing, or nothing living was constructed, that is a failure too.
        if (recipesExamined == 0) {
            failures.add("examined ZERO Occultism recipes - the audit itself is broken, not the content");
        }
        if (occultismEntityTypes == 0) {
            failures.add("found ZERO Occultism entity types in BuiltInRegistries.ENTITY_TYPE - the audit itself is broken, not the content");
        } else if (livingEntities == 0) {
            failures.add("constructed " + occultismEntityTypes + " Occultism entity types but not one was a LivingEntity - the audit is not constructing what it thinks it is");
        }

        // Problems are only logged; the server continues either way.
        if (failures.isEmpty()) {
            Occultism.LOGGER.info("[port-audit] PASS - no problems found");
        } else {
            Occultism.LOGGER.error("[port-audit] {} PROBLEM(S):", failures.size());
            for (String failure : failures) Occultism.LOGGER.error("[port-audit]   {}", failure);
        }
    }

    /**
     * Counts the recipes of the given type among all recipes of the server's recipe manager.
     */
    private static int countOfType(MinecraftServer server, RecipeType<?> type) {
        int count = 0;
        // Walks every loaded recipe once per audited type.
        for (var holder : server.getRecipeManager().getRecipes()) {
            if (holder.value().getType() == type) count++;
        }
        return count;
    }

    /**
     * Reflective, so the audit does not depend on every recipe class sharing one ingredient accessor.
     * A method that cannot be read is logged and skipped.
     */
    private static List<Ingredient> ingredientsOf(Recipe<?> recipe) {
        List<Ingredient> out = new ArrayList<>();
        // Public methods only, including inherited ones.
        for (Method method : recipe.getClass().getMethods()) {
            // Only no-argument methods can be invoked without guessing arguments.
            if (method.getParameterCount() != 0) continue;
            Class<?> returnType = method.getReturnType();
            boolean single = Ingredient.class.isAssignableFrom(returnType);
            boolean many = Iterable.class.isAssignableFrom(returnType);
            if (!single && !many) continue;
            // Single ingredients only from getters.
            if (single && !method.getName().startsWith("get")) continue;
            // Collections only from getIngredients().
            if (many && !method.getName().equals("getIngredients")) continue;
            try {
                Object value = method.invoke(recipe);
                if (value instanceof Ingredient ingredient) {
                    out.add(ingredient);
                } else if (value instanceof Iterable<?> iterable) {
                    // Non-Ingredient elements are skipped.
                    for (Object o : iterable) if (o instanceof Ingredient nested) out.add(nested);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                Occultism.LOGGER.warn("[port-audit] could not read {} on {}", method.getName(), recipe.getClass().getSimpleName(), e);
            }
        }
        return out;
    }
}
