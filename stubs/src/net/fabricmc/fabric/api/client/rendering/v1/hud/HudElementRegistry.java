// Stand-in for the Fabric API (host): the ordered list of HUD elements.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Identifier> ORDER = new ArrayList<>();
    private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {
    }

    public static void addLast(Identifier id, HudElement element) {
        add(ORDER.size(), id, element);
    }

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        // An id not in the list puts the element at the end here, or at the start in
        // attachElementBefore; the list starts empty, with none of the game's own HUD elements.
        int index = ORDER.indexOf(after);
        add(index < 0 ? ORDER.size() : index + 1, id, element);
    }

    public static void attachElementBefore(Identifier before, Identifier id, HudElement element) {
        add(Math.max(ORDER.indexOf(before), 0), id, element);
    }

    private static void add(int index, Identifier id, HudElement element) {
        if (ELEMENTS.putIfAbsent(id, element) != null)
            throw new IllegalArgumentException("HUD element " + id + " is already registered");
        ORDER.add(index, id);
    }

    public static List<Identifier> order() {
        return List.copyOf(ORDER);
    }

    public static void render(GuiGraphicsExtractor extractor, DeltaTracker deltaTracker) {
        for (Identifier id : ORDER)
            ELEMENTS.get(id).render(extractor, deltaTracker);
    }
}
