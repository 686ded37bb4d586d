// Stand-in for Minecraft (host): recipes grouped by their type.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RecipeMap {
    public static final RecipeMap EMPTY = new RecipeMap();

    private final Map<RecipeType<?>, List<RecipeHolder<?>>> byType = new LinkedHashMap<>();

    private RecipeMap() {
    }

    public static RecipeMap create(Iterable<RecipeHolder<?>> recipes) {
        RecipeMap map = new RecipeMap();
        // Recipes sharing one key are both kept; Minecraft's map refuses a duplicate key.
        recipes.forEach(holder -> map.byType.computeIfAbsent(holder.value().getType(), type -> new ArrayList<>()).add(holder));
        return map;
    }

    public Collection<RecipeHolder<?>> values() {
        return this.byType.values().stream().flatMap(List::stream).toList();
    }

    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) {
        return (Collection<RecipeHolder<T>>) (Collection<?>) this.byType.getOrDefault(type, List.of());
    }
}
